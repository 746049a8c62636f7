package indicator;

/**
 * A row of step marks: update(state) fills the first state marks and clears the rest.
 */
public interface StepIndicator {
    void update(int state);
}
