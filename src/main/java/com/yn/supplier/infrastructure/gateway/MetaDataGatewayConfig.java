/*
 * Exposes MetaDataGateway as a Spring bean. Axon's CommandGatewayFactory builds it as a proxy that
 * dispatches each call on the shared CommandBus and carries the given MetaData along with the
 * command.
 */
package com.yn.supplier.infrastructure.gateway;

import org.axonframework.commandhandling.CommandBus;
import org.axonframework.commandhandling.gateway.CommandGatewayFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MetaDataGatewayConfig {
    @Autowired
    private CommandBus commandBus;

    @Bean
    public MetaDataGateway metaDataGateway() {
        return new CommandGatewayFactory(commandBus).createGateway(MetaDataGateway.class);
    }
}
