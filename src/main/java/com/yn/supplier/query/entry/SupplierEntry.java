/*
 * Stored supplier record, saved from SupplierCreateCommand by CreateCommandHandler.
 */
package com.yn.supplier.query.entry;

import lombok.Data;

@Data
public class SupplierEntry extends BaseEntry {
    private String name;
}
