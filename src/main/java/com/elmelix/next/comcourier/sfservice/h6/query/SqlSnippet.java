package com.elmelix.next.comcourier.sfservice.h6.query;

/**
 * A fragment of SQL; {@link SqlStatement} is a whole statement.
 */
public class SqlSnippet {
}
