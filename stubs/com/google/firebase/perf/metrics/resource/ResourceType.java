// Stand-in for com.google.firebase:firebase-perf (Google-only SDK, not rebuilt here): the app uses
// this name only as a marker annotation on resource-id parameters.
package com.google.firebase.perf.metrics.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface ResourceType {
}
