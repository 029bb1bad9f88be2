package Server.RepositoryServices;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.xbom.model.BusObjSchema;
import PrineVel.xbom.model.BusObjSpecDefinition;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * The server's repository of business object specifications, read from the properties file
 * named by the system property "repository" (default "repository.properties"). Each line names
 * a type and lists its child types, separated by commas.
 */
public class ReposBusObjSpecification
{
    private static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    public BusObjSchema getBusObjSchema() throws InterchangeExceptions
    {
        String fileName = System.getProperty("repository", "repository.properties");
        Properties specs = new Properties();
        try
        {
            InputStream in = new FileInputStream(fileName);
            try
            {
                specs.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch(IOException e)
        {
            throw new InterchangeExceptions("Cannot read repository " + fileName + ": " + e);
        }
        // An empty schema would ask the repository again.
        if (specs.isEmpty())
        {
            throw new InterchangeExceptions("Repository " + fileName + " holds no definitions");
        }
        BusObjSchema schema = new BusObjSchema();
        for (Iterator i = specs.keySet().iterator(); i.hasNext();)
        {
            String name = (String)i.next();
            TreeSet childTypes = new TreeSet();
            for (StringTokenizer j = new StringTokenizer(specs.getProperty(name), ", "); j.hasMoreTokens();)
            {
                childTypes.add(j.nextToken());
            }
            schema.addBusObjSpecDefinition(new BusObjSpecDefinition(name, childTypes));
        }
        return schema;
    }
}
