package app.writer;

/**
 * The state a JsonValueWriter writes in; no member of it is called here.
 */
public abstract interface JsonContext
{
}
