package e.f.b.p;

/**
 * Implemented by c_2, whose a() returns the name/version list.
 */
public interface f_2 {
    String a();
}
