package unnamed;

import java.util.Collections;
import java.util.List;

public final class FlagLists {
    public static final List DEFAULTS = Collections.emptyList();
}
