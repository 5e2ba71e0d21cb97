/*
 * Stored warehouse with a name and an untyped inventories map.
 */
package com.yn.supplier.query.entry;

import java.util.Map;

import lombok.Data;

@Data
public class WarehouseEntry extends BaseEntry {
    private String name;
    private Map inventories;
}
