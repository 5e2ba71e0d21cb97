/*
 * Stored decoration record, saved from DecorationCreateCommand by CreateCommandHandler.
 */
package com.yn.supplier.query.entry;

import lombok.Data;

@Data
public class DecorationEntry extends BaseEntry {
    private String name;
}
