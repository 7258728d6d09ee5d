// Stand-in for the platform's OIDC module: a principal.
package com.e1c.g5rt.server.auth.oidc;

/** A principal's type and id. */
public record PrincipalId(String type, String id) {
}
