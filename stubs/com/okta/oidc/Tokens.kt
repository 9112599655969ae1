// Stand-in for Okta OIDC Android's Tokens (com.okta.oidc): the tokens of a signed-in session.
package com.okta.oidc

class Tokens(val accessToken: String?, val idToken: String?, val refreshToken: String?, val expiresIn: Int = 3600)
