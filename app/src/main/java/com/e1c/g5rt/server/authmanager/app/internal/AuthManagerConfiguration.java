package com.e1c.g5rt.server.authmanager.app.internal;

import com.e1c.g5rt.server.authmanager.app.AuthManagerTemplates;
import com.e1c.g5rt.server.templates.Templates;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.utils.common.time.TimeService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration("AuthManager.AuthManagerSpringConfiguration")
@EnableScheduling
class AuthManagerConfiguration {

    @Bean("AuthManager.TimeService")
    ITimeService timeService() {
        // Time source for token timestamps and password lockout checks, in the system default
        // zone.
        return TimeService.systemDefaultTimeZone();
    }

    @Bean("AuthManager.Templates")
    AuthManagerTemplates templates() {
        // The message templates ship as resources beside AuthManagerTemplates; read from this
        // module, as a named module does not open them to the templates module.
        return Templates.fromResources(
                name -> AuthManagerTemplates.class.getResourceAsStream(name))::template;
    }
}
