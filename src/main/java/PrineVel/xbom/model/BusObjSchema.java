/*
 * Stores named business object specification definitions in a sorted map and derives namespace
 * URIs, transitive child-type dependencies and per-type prefixes from them. The constructor fixes
 * the namespace prefix from the schema id. Definitions are then added or removed. Lookups either
 * stay local or, when this schema holds no definitions at all, fall back to the repository's
 * schema. Dependency collection builds on those lookups, and prefix generation reads the
 * dynamic-prefix option, which callers may change before asking for prefixes.
 */
package PrineVel.xbom.model;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.xbom.BusObjSpecDefinitionNotFoundException;
import PrineVel.xbom.bx.BusObjSpecConstants;

import Server.RepositoryServices.ReposBusObjSpecification;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Schema holding business object specification definitions, keyed by name.
 */
public class BusObjSchema implements BusObjSpecConstants
{
    private static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    private final String m_schemaId;
    private final String m_targetNamespacePrefix;
    
    /**
     * Keyed by definition name in natural string order, so the names view iterates alphabetically;
     * every value is a BusObjSpecDefinition.
     */
    private final TreeMap m_boSpecs = new TreeMap();
    
    private boolean m_dynamicBusObjPrefix;
    private boolean m_elementFormQualified = true;
    
    /**
     * Equivalent to BusObjSchema(DEFAULT_SCHEMA_ID).
     * 
     * @see #DEFAULT_SCHEMA_ID
     */
    public BusObjSchema()
    {
        this(DEFAULT_SCHEMA_ID);
    }
    
    /**
     * Creates a <code>BusObjSchema</code> with the specified schema id.
     *
     * @param schemaId The schema id, or null for the bare namespace prefix.
     */
    public BusObjSchema(String schemaId)
    {
        m_schemaId = schemaId;
        if (schemaId == null)
        {
            m_targetNamespacePrefix = "http://www.examplecorp.example/websphere/crossworlds/2002/BOSchema/";
        }
        else
        {
            // With an id the prefix gains the id and a trailing slash, so getBusObjSpecURI returns
            // base, id, slash, then the name.
            m_targetNamespacePrefix = new StringBuffer().append("http://www.examplecorp.example/websphere/crossworlds/2002/BOSchema/").append(schemaId).append("/").toString();
        }
    }
    
    public String getTargetNamespacePrefix()
    {
        return m_targetNamespacePrefix;
    }
    
    public String getBusObjSpecURI(String name)
    {
        return new StringBuffer().append(m_targetNamespacePrefix).append(name).toString();
    }
    
    public boolean getDynamicBusObjPrefixOption()
    {
        return m_dynamicBusObjPrefix;
    }
    
    public void setDynamicBusObjPrefixOption(boolean dynamicBOPrefix)
    {
        m_dynamicBusObjPrefix =  dynamicBOPrefix;
    }
    
    public boolean getElementFormQualifiedOption()
    {
        return m_elementFormQualified;
    }
    
    public void setElementFormQualifiedOption(boolean elementFormQualified)
    {
        m_elementFormQualified =  elementFormQualified;
    }
    
    public Collection getBusObjSpecDefinitionNames()
    {
        // Returns the map's live key view, so removing a name through it also removes that
        // definition.
        return m_boSpecs.keySet();
    }
    
    public boolean hasBusObjSpecDefinition(String name)
    {
        return m_boSpecs.keySet().contains(name);
    }
    
    public BusObjSpecDefinition getBusObjSpecDefinition(String name) throws BusObjSpecDefinitionNotFoundException
    {
        return getBusObjSpecDefinition(name, false);
    }
    
    public BusObjSpecDefinition getBusObjSpecDefinition(String name, boolean localOnly) throws BusObjSpecDefinitionNotFoundException
    {
        BusObjSpecDefinition boSpecDef = (BusObjSpecDefinition)m_boSpecs.get(name);
        if ((boSpecDef == null) && !localOnly)
        {
            // The repository fallback applies only to an empty schema; a populated schema that
            // lacks the name throws instead.
            if (!m_boSpecs.isEmpty())
            {
                throw new BusObjSpecDefinitionNotFoundException(name);
            }
            // An empty schema falls back to the repository's schema
            ReposBusObjSpecification reposSpec = new ReposBusObjSpecification();
            try
            {
                boSpecDef = reposSpec.getBusObjSchema().getBusObjSpecDefinition(name);
            }
            catch(InterchangeExceptions e)
            {
                // A repository failure is printed and then reported as the same not-found
                // exception.
                e.printStackTrace();
                throw new BusObjSpecDefinitionNotFoundException(name);
            }
        }
        // With localOnly true, a missing name yields null rather than an exception.
        return boSpecDef;
    }
    
    public void addBusObjSpecDefinition(BusObjSpecDefinition boSpecDef)
    {
        // Keyed by the definition's own name, so adding a second definition with the same name
        // replaces the first.
        m_boSpecs.put(boSpecDef.getName(), boSpecDef);
    }
    
    public BusObjSpecDefinition removeBusObjSpecDefinition(String name)
    {
        return (BusObjSpecDefinition)m_boSpecs.remove(name);
    }
    
    public Set getBusObjDependencies(String name) throws BusObjSpecDefinitionNotFoundException
    {
        return getBusObjDependencies(name, false);
    }
    
    public Set getBusObjDependencies(String name, boolean localOnly) throws BusObjSpecDefinitionNotFoundException
    {
        /*
         * Collects all child business object types reachable from the named definition, level by
         * level, until a level yields no types that have not been seen yet.
         */
        
        TreeSet deps = new TreeSet();
        BusObjSpecDefinition baseSpecDef = getBusObjSpecDefinition(name, localOnly);
        if (baseSpecDef != null)
        {
            Set subTypes = baseSpecDef.getChildBusObjTypes();
            // Only types not already collected move to the next level, so cycles end. Example: A
            // has child B, and B has children C and A. The first level adds B, the next adds A and
            // C, and A's child B is already present, so the result is {A, B, C}; a cyclic base can
            // list itself.
            while (!subTypes.isEmpty())
            {
                deps.addAll(subTypes);
                TreeSet newSubTypes = new TreeSet();
                for (Iterator j = subTypes.iterator(); j.hasNext();)
                {
                    // When localOnly is false, an unknown child in a non-empty schema throws and
                    // aborts the whole walk; when localOnly is true, it is skipped.
                    BusObjSpecDefinition specDef = getBusObjSpecDefinition((String)j.next(), localOnly);
                    if (specDef != null)
                    {
                        for (Iterator k = specDef.getChildBusObjTypes().iterator(); k.hasNext();)
                        {
                            String newSubType = (String)k.next();
                            if (!deps.contains(newSubType))
                            {
                                newSubTypes.add(newSubType);
                            }
                        }
                    }
                }
                subTypes = newSubTypes;
            }
        }
        return deps;
    }
    
    public Map getBusObjPrefixes(Set boSpecTypes)
    {
        // Uses the option's value at call time, as set by setDynamicBusObjPrefixOption.
        return getBusObjPrefixes(boSpecTypes, m_dynamicBusObjPrefix);
    }

    /**
     * Gets the business object prefixes map: each type maps to a generated "boN" prefix
     * when dynamic prefixes are on, otherwise to itself.
     * 
     * @return The business object prefixes map.
     */
    public Map getBusObjPrefixes(Set boSpecTypes, boolean dynamicBOPrefix)
    {
        int i = 0;
        Map boPrefixes = new HashMap();
        for (Iterator j = boSpecTypes.iterator(); j.hasNext();)
        {
            String boType = (String)j.next();
            // Numbers start at bo1 and follow the set's iteration order; for a TreeSet {X, Y} with
            // dynamic prefixes on, X maps to bo1 and Y to bo2.
            boPrefixes.put(boType, (dynamicBOPrefix ? "bo" + (++i) : boType));
        }
        return boPrefixes;
    }
}
