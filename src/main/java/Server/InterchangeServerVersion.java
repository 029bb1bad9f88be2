/*
 * Exposes the server version string as a public static field.
 */
package Server;

public class InterchangeServerVersion 
{

    private static final String copyright =
        "(C) Copyright Examplecorp Corporation 1997, 2003.";
    
  public static String VERSION_NUMBER = "4.2.0.7";
}
