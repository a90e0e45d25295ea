package app.logging.core;

/**
 * How an adapter formats and where it writes: the thread name, how many calling methods, a tag
 * prefix, and for the disk the strategy that stores the lines.
 */
public final class LogBuilder {
    final boolean showThread;
    final int methodCount;
    final int methodOffset;
    final String prefix;
    final FooterHolder strategy;

    private LogBuilder(Builder builder) {
        showThread = builder.showThread;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        prefix = builder.prefix;
        strategy = builder.strategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean showThread = true;
        private int methodCount = 2;
        private int methodOffset;
        private String prefix = "";
        private FooterHolder strategy;

        public Builder showThread(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder strategy(FooterHolder strategy) {
            this.strategy = strategy;
            return this;
        }

        public LogBuilder build() {
            return new LogBuilder(this);
        }
    }
}
