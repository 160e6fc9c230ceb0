package com.elmelix.next.comcourier.sfservice.h6.query;

/**
 * A representation of a SQL statement
 * @see       SqlSnippet
 */
public class SqlStatement extends SqlSnippet {
}
