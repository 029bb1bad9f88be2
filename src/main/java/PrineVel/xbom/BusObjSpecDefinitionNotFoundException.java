package PrineVel.xbom;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown when a business object specification definition cannot be found by name.
 */
public class BusObjSpecDefinitionNotFoundException extends InterchangeExceptions
{
    private static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    public BusObjSpecDefinitionNotFoundException(String name)
    {
        super("Business object specification definition not found: " + name);
    }
}
