package com.galbelio.pojo

/**
 * The answer of the app's server to a validation or sync request.
 */
class RequestResponse(val success: Boolean, val body: Any?)
