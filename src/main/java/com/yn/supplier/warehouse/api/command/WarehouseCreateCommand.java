/*
 * Warehouse creation command; its id, name and inventories are copied into WarehouseEntry.
 */
package com.yn.supplier.warehouse.api.command;

import java.util.Map;

import lombok.Data;

@Data
public class WarehouseCreateCommand {
    private String id;
    private String name;
    private Map inventories;
}
