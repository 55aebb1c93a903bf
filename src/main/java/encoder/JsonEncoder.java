package encoder;

/**
 * Writes reports as JSON. Referring to ReportJsonParser.ENCODER loads the parser's class.
 */
public final class JsonEncoder {
}
