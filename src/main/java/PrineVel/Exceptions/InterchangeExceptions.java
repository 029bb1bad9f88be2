package PrineVel.Exceptions;

/**
 * Base checked exception of the interchange server.
 */
public class InterchangeExceptions extends Exception
{
    private static final String copyright  = "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
    public InterchangeExceptions(String message)
    {
        super(message);
    }
}
