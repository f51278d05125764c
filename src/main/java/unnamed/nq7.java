package unnamed;

public interface nq7 {
}
