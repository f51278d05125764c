package unnamed;

// Stand-in: the video renderer is not part of this code.
public interface Renderer {
}
