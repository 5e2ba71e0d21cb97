/*
 * Stored payment method; the admin controller seeds the offline one.
 */
package com.yn.supplier.query.entry;

import lombok.Data;

@Data
public class PayWayEntry extends BaseEntry {
    private String name;
}
