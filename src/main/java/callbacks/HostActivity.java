package callbacks;

/** The screen that hosts the PIN setup fragments. */
public interface HostActivity {
}
