package PrineVel.xbom.bx;

/**
 * Constants shared by the business object specification classes.
 */
public interface BusObjSpecConstants
{
    static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    /**
     * The schema id of a schema created without one.
     */
    String DEFAULT_SCHEMA_ID = "default";
}
