/*
 * Wires database access. A DataSource has its schema applied as soon as it is created, and a
 * JdbcTemplate and a transaction manager are built on it. A TransactionTemplate qualified by
 * @SharedTransaction is provided for injection. With proxyBeanMethods = false, beans get their
 * dependencies as method parameters, not by calling each other's methods.
 */
package com.e1c.g5rt.server.authmanager.repo.shared;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** The database, its schema and the shared transaction template. */
@Configuration(value = "AuthManager.RepoConfiguration", proxyBeanMethods = false)
public class RepoConfiguration {
    @Bean("AuthManager.DataSource")
    public DataSource dataSource(@Value("${authmanager.db.url:jdbc:h2:mem:authmanager;DB_CLOSE_DELAY=-1}") String url) {
        DataSource dataSource = new DriverManagerDataSource(url);
        // schema.sql is found next to RepoConfiguration on the class path and runs each time the
        // DataSource bean is created. An error in it stops startup, so its statements must cope
        // with tables that already exist.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql", RepoConfiguration.class)).execute(dataSource);
        return dataSource;
    }

    @Bean("AuthManager.JdbcTemplate")
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    @Bean("AuthManager.TransactionManager")
    public DataSourceTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean("AuthManager.SharedTransaction")
    @SharedTransaction
    public TransactionTemplate sharedTransaction(PlatformTransactionManager transactionManager) {
        return new TransactionTemplate(transactionManager);
    }
}
