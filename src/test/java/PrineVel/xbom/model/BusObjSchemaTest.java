/*
 * Tests BusObjSchema with JUnit 4, using a fixed four-definition schema for naming, lookup,
 * removal and dependency walks. A temporary properties file, named by the repository system
 * property, covers lookups that fall back to ReposBusObjSpecification. The After hook clears that
 * property so a file set by one test cannot reach another.
 */
package PrineVel.xbom.model;

import static org.junit.Assert.*;

import PrineVel.xbom.BusObjSpecDefinitionNotFoundException;

import Server.InterchangeServerVersion;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

public class BusObjSchemaTest
{
    private static final String BASE = "http://www.examplecorp.example/websphere/crossworlds/2002/BOSchema/";
    
    private static BusObjSpecDefinition def(String name, String[] children)
    {
        return new BusObjSpecDefinition(name, new TreeSet(Arrays.asList(children)));
    }
    
    private static BusObjSchema schema()
    {
        BusObjSchema schema = new BusObjSchema();
        schema.addBusObjSpecDefinition(def("Order", new String[] {"Customer", "Line"}));
        schema.addBusObjSpecDefinition(def("Customer", new String[] {"Address"}));
        // Address and Customer name each other, so dependency walks must stop at a type already
        // seen; Item, named by Line, has no definition, which lookUp and dependencies rely on.
        schema.addBusObjSpecDefinition(def("Address", new String[] {"Customer"}));
        schema.addBusObjSpecDefinition(def("Line", new String[] {"Item"}));
        return schema;
    }
    
    private static void repository(String text) throws Exception
    {
        File file = File.createTempFile("repository", ".properties");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        // Points ReposBusObjSpecification at the new file; the file is deleted when the JVM exits.
        System.setProperty("repository", file.getPath());
    }
    
    private static void assertNotFound(BusObjSchema schema, String name)
    {
        try
        {
            schema.getBusObjSpecDefinition(name);
            fail("found " + name);
        }
        catch(BusObjSpecDefinitionNotFoundException e)
        {
            // The exception builds its message as the fixed text plus the name, so the name must
            // appear in it.
            assertTrue(e.getMessage().indexOf(name) >= 0);
        }
    }
    
    @After
    public void clearRepository()
    {
        System.clearProperty("repository");
    }
    
    @Test
    public void namespaces()
    {
        assertEquals(BASE + "default/", new BusObjSchema().getTargetNamespacePrefix());
        assertEquals(BASE + "Orders/Customer", new BusObjSchema("Orders").getBusObjSpecURI("Customer"));
        assertEquals(BASE, new BusObjSchema(null).getTargetNamespacePrefix());
    }
    
    @Test
    public void definitions()
    {
        BusObjSchema schema = schema();
        BusObjSpecDefinition order = def("Order", new String[0]);
        // Same name as the fixture's Order; the assertSame below shows this later definition
        // replaced the earlier one, and the names list holds Order only once, in sorted order.
        schema.addBusObjSpecDefinition(order);
        assertEquals(Arrays.asList(new String[] {"Address", "Customer", "Line", "Order"}),
            Arrays.asList(schema.getBusObjSpecDefinitionNames().toArray()));
        Iterator i = schema.getBusObjSpecDefinitionNames().iterator();
        i.next();
        // Removing through the names iterator drops the first name, Address, from the schema
        // itself.
        i.remove();
        assertFalse(schema.hasBusObjSpecDefinition("Address"));
        assertSame(order, schema.removeBusObjSpecDefinition("Order"));
        assertFalse(schema.hasBusObjSpecDefinition("Order"));
        assertTrue(schema.hasBusObjSpecDefinition("Line"));
    }
    
    @Test
    public void lookUp() throws Exception
    {
        BusObjSchema schema = schema();
        assertEquals("Line", schema.getBusObjSpecDefinition("Line").getName());
        // With true the lookup returns null instead of throwing.
        assertNull(schema.getBusObjSpecDefinition("Item", true));
        assertNotFound(schema, "Item");
    }
    
    @Test
    public void repositoryFallback() throws Exception
    {
        // Values are split on commas and spaces, so Customer gets two child types and Address an
        // empty set; the schema starts empty, so every lookup goes to this file.
        repository("Customer=Address, Contact\nContact=Address\nAddress=\n");
        BusObjSchema schema = new BusObjSchema();
        assertEquals(new TreeSet(Arrays.asList(new String[] {"Address", "Contact"})),
            schema.getBusObjSpecDefinition("Customer").getChildBusObjTypes());
        // Contact's child Address is already in the result, so it appears once.
        assertEquals("[Address, Contact]", schema.getBusObjDependencies("Customer").toString());
        assertNotFound(schema, "Order");
        repository("");
        // Customer, found above, must now be missing, so the earlier repository read is not kept;
        // the repository's failure on an empty file surfaces as not-found.
        assertNotFound(schema, "Customer");
        // Opening a file in a missing directory fails with an IOException, which must also end as
        // not-found.
        System.setProperty("repository", new File("no-such-dir", "repository.properties").getPath());
        assertNotFound(schema, "Customer");
    }
    
    @Test
    public void dependencies() throws Exception
    {
        BusObjSchema schema = schema();
        // With true the walk keeps the undefined Item without expanding it: Order gives Customer
        // and Line, Customer gives Address, Address gives the already seen Customer, Line gives
        // Item.
        assertEquals("[Address, Customer, Item, Line]", schema.getBusObjDependencies("Order", true).toString());
        try
        {
            schema.getBusObjDependencies("Order");
            fail("walked past Item");
        }
        catch(BusObjSpecDefinitionNotFoundException e)
        {
        }
    }
    
    @Test
    public void prefixes()
    {
        BusObjSchema schema = new BusObjSchema();
        TreeSet types = new TreeSet(Arrays.asList(new String[] {"B", "A"}));
        assertEquals("A", schema.getBusObjPrefixes(types).get("A"));
        schema.setDynamicBusObjPrefixOption(true);
        Map prefixes = schema.getBusObjPrefixes(types);
        // In dynamic mode, prefixes bo1 and bo2 follow the sorted set order A, B.
        assertEquals("bo1", prefixes.get("A"));
        assertEquals("bo2", prefixes.get("B"));
        // An explicit false overrides the dynamic option set on the schema.
        assertEquals("B", schema.getBusObjPrefixes(types, false).get("B"));
    }
    
    @Test
    public void serverVersion()
    {
        assertEquals("4.2.0.7", InterchangeServerVersion.VERSION_NUMBER);
    }
}
