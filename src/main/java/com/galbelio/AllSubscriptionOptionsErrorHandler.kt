package com.galbelio

// A failed subscription options query is handled like a failed price query: the client is closed, the error passed on.
internal typealias AllSubscriptionOptionsErrorHandler = PricesErrorHandler
