/*
 * Contract for writing a name or a boolean; both return a JsonWriter, allowing chained calls.
 */
package app.writer;

import java.io.IOException;

public abstract interface JsonWriter
{
	public abstract JsonWriter writeName(String name) throws IOException;
	
	public abstract JsonWriter writeBoolean(boolean booleanValue) throws IOException;
}
