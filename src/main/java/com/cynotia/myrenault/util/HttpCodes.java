package com.cynotia.myrenault.util;

/**
 * Status codes grouped by class. Error holds 4xx codes plus an alias for 500.
 */
public class HttpCodes {
    /**
     * 2xx codes.
     */
    public static class Success {
        /**
         * 200 OK Standard response for successful HTTP requests. The actual response will depend on the request method used. In a GET request, the response will contain an entity corresponding to the requested resource. In a POST request the response will contain an entity describing or containing the result of the action
         */
        public static final int OK = 200;
        /**
         * 201 Created The request has been fulfilled, resulting in the creation of a new resource.
         */
        public static final int CREATED = 201;
        /**
         * 202 Accepted The request has been accepted for processing, but the processing has not been completed.
         */
        public static final int ACCEPTED = 202;
        /**
         * 203 Non-Authoritative Information The server successfully processed the request, but is returning information that may be from another source.
         */
        public static final int NON_AUTHORITATIVE_INFORMATION = 203;
        /**
         * 204 No Content The server successfully processed the request, but is not returning any content.
         */
        public static final int NO_CONTENT = 204;
        /**
         * 205 Reset Content The server successfully processed the request, but is not returning any content. Unlike a 204 response, this response requires that the requester reset the document view.
         */
        public static final int RESET_CONTENT = 205;
        /**
         * 206 Partial Content The server is delivering only part of the resource (byte serving) due to a range header sent by the client. The range header is used by HTTP clients to enable resuming of interrupted downloads, or split a download into multiple simultaneous streams.
         */
        public static final int PARTIAL_CONTENT = 206;

    }

    /**
     * Only 304 is defined here.
     */
    public static class Redirect {
        /**
         * 304 Not Modified Indicates that the resource has not been modified since the version specified by the request's If-Modified-Since or If-None-Match header.
         */
        public static final int NOT_MODIFIED = 304;

    }

    /**
     * Error.INTERNAL_SERVER_ERROR is a compile-time copy of Server.INTERNAL_SERVER_ERROR, so both
     * equal 500. Change the value only in Server.
     */
    public static class Error {
        /**
         * 400 Bad Request The server cannot or will not process the request due to an apparent client error (e.g., malformed request syntax, invalid request message framing, or deceptive request routing).
         */
        public static final int BAD_REQUEST = 400;
        /**
         * 401 Unauthorized Authentication is required and has failed or has not yet been provided.
         */
        public static final int UNAUTHORIZED = 401;
        /**
         * 402 Payment Required Reserved for future use.
         */
        public static final int PAYMENT_REQUIRED = 402;
        /**
         * 403 Forbidden The request was valid, but the server is refusing action. The user might not have the necessary permissions for a resource.
         */
        public static final int FORBIDDEN = 403;
        /**
         * 404 Not Found The server has not found anything matching the Request-URI. No indication is given of whether the condition is temporary or permanent.
         */
        public static final int NOT_FOUND = 404;
        /**
         * 405 Method Not Allowed The request method is known by the server but has been disabled and cannot be used by the user agent (e.g. a proxy server prohibiting POST requests).
         */
        public static final int METHOD_NOT_ALLOWED = 405;
        /**
         * 406 Not Acceptable The requested resource is capable of generating only content not acceptable according to the Accept headers sent in the request.
         */
        public static final int NOT_ACCEPTABLE = 406;
        /**
         * 407 Proxy Authentication Required The client must first authenticate itself with the proxy.
         */
        public static final int PROXY_AUTHENTICATION_REQUIRED = 407;
        /**
         * 408 Request Timeout The server timed out waiting for the request. According to HTTP specifications: "The client did not produce a request within the time that the server was prepared to wait. The client MAY repeat the request without modifications at any later time."
         */
        public static final int REQUEST_TIMEOUT = 408;
        /**
         * 409 Conflict Indicates that the request could not be processed because of conflict in the request, such as an edit conflict between multiple simultaneous updates.
         */
        public static final int CONFLICT = 409;
        /**
         * 410 Gone Indicates that the resource requested is no longer available and will not be available again. This should be used when a resource has been intentionally removed; however, it is not necessary to return this code and a 404 Not Found can be issued instead. Upon receiving a 410 status code, the client should not request the resource again in the future. Clients such as search engines should remove the resource from their indices. Most use cases do not require clients and search engines to purge the resource, and a "Not Found" probably makes more sense.
         */
        public static final int GONE = 410;
        /**
         * 411 Length Required The request did not specify the length of its content, which is required by the requested resource.
         */
        public static final int LENGTH_REQUIRED = 411;
        /**
         * 412 Precondition Failed The server does not meet one of the preconditions that the requester put on the request.
         */
        public static final int PRECONDITION_FAILED = 412;
        /**
         * 413 Request Entity Too Large The request is larger than the server is willing or able to process.
         */
        public static final int REQUEST_ENTITY_TOO_LARGE = 413;
        /**
         * 414 Request-URI Too Long The URI provided was too long for the server to process.
         */
        public static final int REQUEST_URI_TOO_LONG = 414;
        /**
         * 429 Too Many Requests The user has sent too many requests in a given amount of time ("rate limiting").
         */
        public static final int TOO_MANY_REQUESTS = 429;
        /**
         * 449 Retry With A Microsoft extension. The request should be retried after performing the appropriate action.
         */
        public static final int RETRY_WITH = 449;
        /**
         * 500 Internal Server Error
         */
        public static final int INTERNAL_SERVER_ERROR = HttpCodes.Server.INTERNAL_SERVER_ERROR;
        /**
         * 415 Unsupported Media Type The request entity has a media type which the server or resource does not support.
         */
        public static final int UNSUPPORTED_MEDIA_TYPE = 415;
        /**
         * 416 Requested Range Not Satisfiable The client has asked for a portion of the file (byte serving), but the server cannot supply that portion.
         */
        public static final int REQUESTED_RANGE_NOT_SATISFIABLE = 416;
        /**
         * 417 Expectation Failed The server cannot meet the requirements of the Expect request-header field.
         */
        public static final int EXPECTATION_FAILED = 417;
        /**
         * 418 I'm a teapot This code was defined in 1998 as one of the traditional IETF April Fools jokes, in RFC 2324, Hyper Text Coffee Pot Control Protocol, and is not expected to be implemented by actual HTTP servers. The RFC specifies this code should be returned by teapots requested to brew coffee.
         */
        public static final int TEAPOT = 418;
        /**
         * Twitter returns this code when the client is being rate limited. Most likely, the other service will use HTTP status code 429 "too many requests" (RFC 6585).
         */
        public static final int ENHANCE_YOUR_CALM_TWITTER = 420;
        /**
         * 422 Unprocessable Entity The request was well-formed but was unable to be followed due to semantic errors.
         */
        public static final int UNPROCESSABLE_ENTITY = 422;
        /**
         * The resource that is being accessed is locked.
         */
        public static final int LOCKED = 423;
        /**
         * The request failed due to failure of a previous request (e.g. a PROPPATCH).
         */
        public static final int FAILED_DEPENDENCY = 424;
        /**
         * Defined in drafts of WebDAV Advanced Collections.
         */
        public static final int RESERVED_FOR_WEBDAV = 425;
        /**
         * 426 Upgrade Required. The client must switch to the protocol named in the Upgrade
         * header.
         */
        public static final int UPGRADE_REQUIRED = 426;
        /**
         * 428 Precondition Required. The server requires the request to be conditional.
         */
        public static final int PRECONDITION_REQUIRED = 428;
        /**
         * 431 Request Header Fields Too Large. A single header field, or all of them together, is
         * too large to process.
         */
        public static final int REQUEST_HEADER_FIELDS_TOO_LARGE = 431;
        /**
         * 444 No Response. An Nginx extension; the server closes the connection without sending
         * any response.
         */
        public static final int NO_RESPONSE = 444;
        /**
         * 450 Blocked by Windows Parental Controls (Microsoft) This error is given when Windows Parental Controls are turned on and are blocking access to the given webpage.
         */
        public static final int BLOCKED_BY_WINDOWS_PARENTAL_CONTROL = 450;
        /**
         * 451 Unavailable For Legal Reasons A server operator has received a legal demand to deny access to a resource or to a set of resources that includes the requested resource.
         */
        public static final int UNAVAILABLE_FOR_LEGAL_REASONS = 451;
        /**
         * 499 Client Closed Request An Nginx HTTP server extension. This code is introduced to log the case when the connection is closed by client while HTTP server is processing its request, making server unable to send the HTTP header back.
         */
        public static final int CLIENT_CLOSED_REQUEST = 499;
    }

    /**
     * 5xx codes. INTERNAL_SERVER_ERROR here is the source for the alias in Error.
     */
    public static class Server {
        /**
         * 500 Internal Server Error
         */
        public static final int INTERNAL_SERVER_ERROR = 500;
        /**
         * 501 Not Implemented The server either does not recognize the request method, or it lacks the ability to fulfill the request.
         */
        public static final int NOT_IMPLEMENTED_ERROR = 501;
        /**
         * 502 Bad Gateway The server was acting as a gateway or proxy and received an invalid response from the upstream server.
         */
        public static final int BAD_GATEWAY = 502;
        /**
         * 503 Service Unavailable The server is currently unavailable (because it is overloaded or down for maintenance). Generally, this is a temporary state.
         */
        public static final int SERVICE_UNAVAILABLE = 503;
        /**
         * 504 Gateway Timeout The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.
         */
        public static final int GATEWAY_TIMEOUT = 504;
        /**
         * 505 HTTP Version Not Supported The server does not support the HTTP protocol version used in the request.
         */
        public static final int HTTP_VARIANT_NOT_SUPPORTED = 505;
        /**
         * 506 Variant Also Negotiates Transparent content negotiation for the request results in a circular reference.
         */
        public static final int VARIANT_ALSO_NEGOTIATES = 506;
        /**
         * 507 Insufficient Storage Additional code The server is unable to store the representation needed to complete the request. This condition is considered to be temporary. If the request which was sent was an HTTP HEAD request, the response sent has no content in the message body.
         */
        public static final int INSUFFICIENT_STORAGE = 507;
        /**
         * 508 Loop Detected Additional code The server detected an infinite loop while processing the request (sent in lieu of 208 Already Reported).
         */
        public static final int LOOP_DETECTED = 508;
        /**
         * 510 Not Extended Additional code The server requires additional extensions to the HTTP protocol. Further extensions to the request are required for the server to fulfill it.
         */
        public static final int NOT_EXTENDED = 510;
        /**
         * 511 Network Authentication Required Additional code The client needs to authenticate to gain network access. This status code serves not to indicate an error on the HTTP server, but to make it easier for local network providers to intercept requests. Content then directs the user to a login page.
         */
        public static final int NETWORK_AUTHENTICATION_REQUIRED = 511;
    }

    /**
     * Header names and values for requests. BEARER ends with a space so the token is appended
     * directly, e.g. "Bearer " + "abc" gives "Bearer abc".
     */
    public static class Headers {
        public static final String HEADER_AUTHORIZATION = "Authorization";
        public static final String HEADER_ACCEPT = "Accept";
        public static final String HEADER_ACCEPT_VALUE = "application/json";
        public static final String BEARER = "Bearer ";
    }
}
