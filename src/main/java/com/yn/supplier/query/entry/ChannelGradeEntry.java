/*
 * Stored channel grade with a name, a scopeId and a discount.
 */
package com.yn.supplier.query.entry;

import lombok.Data;

@Data
public class ChannelGradeEntry extends BaseEntry {
    private String name;
    private String scopeId;
    private Double discount;
}
