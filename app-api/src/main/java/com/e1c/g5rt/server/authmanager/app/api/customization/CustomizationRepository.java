/*
 * Saving a customization gives, through a Mono, a string id, and take looks the customization up
 * by that id, also through a Mono.
 */
package com.e1c.g5rt.server.authmanager.app.api.customization;

import com.e1c.g5rt.server.authmanager.domain.configuration.AuthenticationCustomization;

import reactor.core.publisher.Mono;

/** Stores authentication customizations until they are taken. */
public interface CustomizationRepository {
    Mono<String> save(AuthenticationCustomization customization);

    Mono<AuthenticationCustomization> take(String id);
}
