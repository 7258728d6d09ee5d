/*
 * Keeps authentication customizations in memory under random UUID keys and hands each one out at
 * most once.
 */
package com.e1c.g5rt.server.authmanager.app.internal.customization;

import com.e1c.g5rt.server.authmanager.app.api.customization.CustomizationRepository;
import com.e1c.g5rt.server.authmanager.domain.configuration.AuthenticationCustomization;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

import reactor.core.publisher.Mono;

/**
 * In memory storage for an authentication customization.
 */
@Component("AuthManager.AuthenticationCustomizerRepository")
final class AuthenticationCustomizerRepository implements CustomizationRepository {

    /**
     * ConcurrentHashMap lets save and take be called concurrently without extra locking.
     */
    private final Map<String, AuthenticationCustomization> customizations = new ConcurrentHashMap<>();

    public Mono<String> save(final AuthenticationCustomization customization) {
        final String customizationId = UUID.randomUUID().toString();
        customizations.put(customizationId, customization);
        return Mono.just(customizationId);
    }

    /**
     * remove makes the lookup one-shot: a second take with the same id, or an unknown id, yields
     * an empty Mono.
     */
    public Mono<AuthenticationCustomization> take(final String id) {
        return Mono.justOrEmpty(customizations.remove(id));
    }
}
