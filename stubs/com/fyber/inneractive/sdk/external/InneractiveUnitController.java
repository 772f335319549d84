/* Stand-in for the Fyber Marketplace SDK: base of the unit controllers attached to a spot. */
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveUnitController {
    InneractiveAdSpot spot;

    public static final class AdDisplayError {
        private final String message;

        public AdDisplayError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
