package jalroRio.java;

/**
 * Holds the id and name of one evaluation form.
 */
public class EvaluationForm {
    /**
     * Both fields start as empty strings, never null.
     */
    public String m_EvalationFormId = "";
    public String m_name = "";
}
