package unnamed;

public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source s) {
        this.source = s;
    }
}
