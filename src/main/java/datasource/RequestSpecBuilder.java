/*
 * Makes a new RequestSpec from an existing one: build copies every field of the source spec except
 * uri, which comes from the public field.
 */
package datasource;

import android.net.Uri;

// Copies a spec, with its uri open to change.
public class RequestSpecBuilder {
    private final RequestSpec spec;
    public Uri uri;

    RequestSpecBuilder(RequestSpec spec) {
        this.spec = spec;
        // uri starts as the source spec's uri, so calling build with no changes gives a spec with
        // the same values.
        this.uri = spec.uri;
    }

    public RequestSpec build() {
        return new RequestSpec(uri, spec.uriPositionOffset, spec.httpMethod, spec.httpBody,
                spec.httpRequestHeaders, spec.position, spec.length, spec.key, spec.flags);
    }
}
