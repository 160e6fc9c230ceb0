/*
 * Data holder with public action and category strings, read and written directly.
 */
package com.elmelix.unite.digitalplatform.message.entity;

public class RouteParamEntity {
    public String action;
    public String category;
}
