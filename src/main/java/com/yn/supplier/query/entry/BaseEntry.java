/*
 * Common id and tenantId of stored entries; applyDataFromMetaData fills tenantId from command
 * metadata.
 */
package com.yn.supplier.query.entry;

import lombok.Data;
import org.axonframework.messaging.MetaData;

@Data
public abstract class BaseEntry {
    private String id;
    private String tenantId;

    /**
     * 从指令的MetaData中取出tenantId。
     */
    public void applyDataFromMetaData(MetaData metaData) {
        // A missing key leaves tenantId null.
        setTenantId((String) metaData.get("tenantId"));
    }
}
