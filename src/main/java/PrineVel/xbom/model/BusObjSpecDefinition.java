package PrineVel.xbom.model;

import java.util.Set;

/**
 * A named business object specification definition and the types of its child business objects.
 */
public class BusObjSpecDefinition
{
    private static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    private final String m_name;
    private final Set m_childBusObjTypes;
    
    public BusObjSpecDefinition(String name, Set childBusObjTypes)
    {
        m_name = name;
        m_childBusObjTypes = childBusObjTypes;
    }
    
    public String getName()
    {
        return m_name;
    }
    
    public Set getChildBusObjTypes()
    {
        return m_childBusObjTypes;
    }
}
