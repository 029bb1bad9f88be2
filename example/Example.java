/*
 * Prints the server version, then builds a schema with the id Orders and prints its namespace
 * prefix, the URI and child types of Customer, the dependencies of Customer, and a prefix map for
 * those dependencies, passing true as the prefix flag.
 */
import PrineVel.xbom.model.BusObjSchema;

import Server.InterchangeServerVersion;

import java.util.Set;

/**
 * Prints the server version, a schema's URIs, and a type looked up through the repository.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        System.out.println("Server version: " + InterchangeServerVersion.VERSION_NUMBER);
        BusObjSchema schema = new BusObjSchema("Orders");
        System.out.println("Namespace prefix: " + schema.getTargetNamespacePrefix());
        System.out.println("Customer URI: " + schema.getBusObjSpecURI("Customer"));
        System.out.println("Customer children: " + schema.getBusObjSpecDefinition("Customer").getChildBusObjTypes());
        // The raw Set of dependency names is reused below as the input of the prefix map.
        Set deps = schema.getBusObjDependencies("Customer");
        System.out.println("Customer dependencies: " + deps);
        System.out.println("Prefixes: " + schema.getBusObjPrefixes(deps, true));
    }
}
