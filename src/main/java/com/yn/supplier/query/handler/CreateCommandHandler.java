/*
 * Handles the four create commands from the command bus by persisting a matching entry to MongoDB.
 * Each handler pairs its command with a fresh entry of the matching type. It passes both, with the
 * command's metadata, to save, which copies the fields, stamps the tenant and writes the document.
 */
package com.yn.supplier.query.handler;

import com.yn.supplier.admin.api.command.AdminCreateCommand;
import com.yn.supplier.decoration.api.command.DecorationCreateCommand;
import com.yn.supplier.query.entry.AdminEntry;
import com.yn.supplier.query.entry.BaseEntry;
import com.yn.supplier.query.entry.DecorationEntry;
import com.yn.supplier.query.entry.SupplierEntry;
import com.yn.supplier.query.entry.WarehouseEntry;
import com.yn.supplier.supplier.api.command.SupplierCreateCommand;
import com.yn.supplier.warehouse.api.command.WarehouseCreateCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Component;

/**
 * 处理各create指令：把指令和MetaData中的数据存为对应的entry。
 */
@Component
public class CreateCommandHandler {
    @Autowired
    private MongoTemplate mongoTemplate;

    @CommandHandler
    public void handle(SupplierCreateCommand command, MetaData metaData) {
        save(command, new SupplierEntry(), metaData);
    }

    @CommandHandler
    public void handle(WarehouseCreateCommand command, MetaData metaData) {
        save(command, new WarehouseEntry(), metaData);
    }

    @CommandHandler
    public void handle(AdminCreateCommand command, MetaData metaData) {
        save(command, new AdminEntry(), metaData);
    }

    @CommandHandler
    public void handle(DecorationCreateCommand command, MetaData metaData) {
        save(command, new DecorationEntry(), metaData);
    }

    /**
     * BeanUtils matches properties by name; no command has a tenantId, so only the metadata
     * supplies it.
     */
    private void save(Object command, BaseEntry entry, MetaData metaData) {
        BeanUtils.copyProperties(command, entry);
        entry.applyDataFromMetaData(metaData);
        // MongoTemplate.save inserts or replaces by id, so repeating a command with the same id
        // overwrites the document rather than duplicating it.
        mongoTemplate.save(entry);
    }
}
