// Stand-in for the Adjust attribution SDK (v4 API), which the registry doesn't serve.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
