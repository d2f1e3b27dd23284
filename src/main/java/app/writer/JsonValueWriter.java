/*
 * Contract for writing a long or any object against a JsonContext; each method's return type
 * permits chained calls.
 */
package app.writer;

import java.io.IOException;

public abstract interface JsonValueWriter
{
	public abstract JsonValueWriter writeLong(JsonContext jsonContext, long longValue) throws IOException;
	
	public abstract JsonValueWriter writeObject(JsonContext jsonContext, Object jsonObject) throws IOException;
}
