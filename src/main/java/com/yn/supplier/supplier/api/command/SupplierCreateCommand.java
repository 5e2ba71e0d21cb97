/*
 * Supplier creation command; its id and name are copied into SupplierEntry.
 */
package com.yn.supplier.supplier.api.command;

import lombok.Data;

@Data
public class SupplierCreateCommand {
    private String id;
    private String name;
}
