package com.yn.supplier.infrastructure.gateway;

import org.axonframework.messaging.MetaData;

/**
 * 带MetaData（tenantId）发送指令，等待处理完成，失败时抛出异常。
 */
public interface MetaDataGateway {
    <R> R sendAndWait(Object command, MetaData metaData);
}
