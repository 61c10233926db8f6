// Stand-in for a type of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.errors.ErrorText.
package app.model;

public abstract class ValidationError {

    /** The text of an error. */
    public static final class Data {
        public final String message;

        public Data(String message) {
            this.message = message;
        }
    }

    public static final class Missing extends ValidationError {
        private final Data data;

        public Missing(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Invalid extends ValidationError {
        private final Data data;

        public Invalid(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Mismatch extends ValidationError {
        private final Data data;

        public Mismatch(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Unknown extends ValidationError {
        private final Data data;

        public Unknown(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Range extends ValidationError {
        private final Data data;

        public Range(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Parse extends ValidationError {
        private final Data data;

        public Parse(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }

    public static final class Other extends ValidationError {
        private final Data data;

        public Other(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }
    }
}
