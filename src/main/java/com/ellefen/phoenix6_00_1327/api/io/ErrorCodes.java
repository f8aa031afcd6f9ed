/*
 * Collects integer error codes as constants that the ErrorFactory helpers pass to
 * createErrorWithArgs, buildError or createErrorByCode, together with any message arguments. The
 * interface extends SqlErrorCodes, so a class that implements it sees both sets of names
 * unqualified. Each value equals the number in its name, except for the two constants that have
 * descriptive names.
 */
package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorCodes;

/**
 * Error codes which are used in thrown exceptions.
 *
 */
public interface ErrorCodes extends SqlErrorCodes {
    
    /**
     * Interface fields are implicitly public static final, so these modifiers are redundant; as
     * constant expressions they are copied into calling classes at compile time, so changing a
     * number requires recompiling the callers.
     */
    final static int ERROR_CODE_9024 = 9024;
    final static int ERROR_CODE_9027 = 9027;
    final static int ERROR_CODE_9037 = 9037;
    final static int ERROR_CODE_9038 = 9038;
    final static int ERROR_CODE_9046 = 9046;
    final static int ERROR_CODE_9054 = 9054;
    final static int ERROR_CODE_9055 = 9055;
    final static int ERROR_CODE_9073 = 9073;
    final static int ERROR_CODE_9077 = 9077;
    final static int ERROR_CODE_9082 = 9082;
    final static int ERROR_CODE_9083 = 9083;
    final static int ERROR_CODE_9084 = 9084;
    final static int ERROR_CODE_9086 = 9086;
    final static int ERROR_CODE_9087 = 9087;
    final static int ERROR_CODE_9088 = 9088;
    final static int ERROR_CODE_9089 = 9089;
    final static int ERROR_CODE_9090 = 9090;
    final static int ERROR_CODE_9091 = 9091;
    final static int ERROR_CODE_9092 = 9092;
    final static int ERROR_CODE_9093 = 9093;
    final static int ERROR_CODE_9094 = 9094;
    final static int ERROR_CODE_9095 = 9095;
    final static int ERROR_CODE_9108 = 9108;
    final static int ERROR_CODE_9109 = 9109;
    final static int ERROR_CODE_9110 = 9110;
    final static int ERROR_CODE_9111 = 9111;
    final static int ERROR_CODE_9112 = 9112;
    final static int ERROR_CODE_9127 = 9127;
    final static int ERROR_CODE_9128 = 9128;
    final static int ERROR_CODE_9130 = 9130;
    final static int ERROR_CODE_9132 = 9132;
    /**
     * Carries a descriptive name instead of its number, but it is an ordinary int like the rest
     * and passes through buildError the same way.
     */
    final static int METHOD_NOT_SUPPORTED = 9134;
    final static int ERROR_CODE_9140 = 9140;
    final static int ERROR_CODE_9141 = 9141;
    final static int ERROR_CODE_9151 = 9151;
    final static int ERROR_CODE_9178 = 9178;
    final static int ERROR_CODE_9179 = 9179;
    final static int ERROR_CODE_9224 = 9224;
    final static int ERROR_CODE_9258 = 9258;
    final static int ERROR_CODE_9259 = 9259;
    final static int ERROR_CODE_9260 = 9260;
    final static int ERROR_CODE_9261 = 9261;
    final static int ERROR_CODE_9262 = 9262;
    final static int ERROR_CODE_9263 = 9263;
    final static int ERROR_CODE_9264 = 9264;
    final static int ERROR_CODE_9265 = 9265;
    final static int ERROR_CODE_9266 = 9266;
    final static int ERROR_CODE_9267 = 9267;
    final static int ERROR_CODE_9268 = 9268;
    final static int ERROR_CODE_9269 = 9269;
    /**
     * createTextError passes this code with two arguments, the message followed by an empty
     * string.
     */
    final static int ERROR_CODE_9270 = 9270;
    final static int ERROR_CODE_9271 = 9271;
    final static int ERROR_CODE_9272 = 9272;
    final static int ERROR_CODE_9273 = 9273;
    final static int ERROR_CODE_9274 = 9274;
    final static int ERROR_CODE_9275 = 9275;
    final static int ERROR_CODE_9276 = 9276;
    final static int ERROR_CODE_9277 = 9277;
    /**
     * Like METHOD_NOT_SUPPORTED, this is a descriptive name for a code inside the numbered run.
     */
    final static int TIMESTAMP_FORMAT_ERROR = 9278;
    final static int ERROR_CODE_9279 = 9279;
    final static int ERROR_CODE_9280 = 9280;
    final static int ERROR_CODE_9281 = 9281;
    final static int ERROR_CODE_9282 = 9282;
    
    /**
     * This block backs most of the ErrorFactory helpers; for example, 9501 goes to
     * createIndexError with one int, 9518 to createPairError with two ints, and 9514 to
     * createPositionError with name, slot and value.
     */
    final static int ERROR_CODE_9501 = 9501;
    final static int ERROR_CODE_9502 = 9502;
    final static int ERROR_CODE_9503 = 9503;
    final static int ERROR_CODE_9505 = 9505;
    final static int ERROR_CODE_9506 = 9506;
    final static int ERROR_CODE_9507 = 9507;
    final static int ERROR_CODE_9508 = 9508;
    final static int ERROR_CODE_9509 = 9509;
    final static int ERROR_CODE_9510 = 9510;
    final static int ERROR_CODE_9511 = 9511;
    final static int ERROR_CODE_9512 = 9512;
    final static int ERROR_CODE_9513 = 9513;
    final static int ERROR_CODE_9514 = 9514;
    final static int ERROR_CODE_9515 = 9515;
    final static int ERROR_CODE_9516 = 9516;
    final static int ERROR_CODE_9517 = 9517;
    final static int ERROR_CODE_9518 = 9518;
    final static int ERROR_CODE_9519 = 9519;
    final static int ERROR_CODE_9520 = 9520;
    final static int ERROR_CODE_9521 = 9521;
    final static int ERROR_CODE_9522 = 9522;
    final static int ERROR_CODE_9523 = 9523;
    final static int ERROR_CODE_9524 = 9524;
    final static int ERROR_CODE_9525 = 9525;
    final static int ERROR_CODE_9526 = 9526;
    final static int ERROR_CODE_9527 = 9527;
    final static int ERROR_CODE_9528 = 9528;
    final static int ERROR_CODE_9529 = 9529;
    final static int ERROR_CODE_9530 = 9530;
    final static int ERROR_CODE_9531 = 9531;
    final static int ERROR_CODE_9532 = 9532;
    final static int ERROR_CODE_9533 = 9533;
    final static int ERROR_CODE_9534 = 9534;
    final static int ERROR_CODE_9535 = 9535;
    final static int ERROR_CODE_9536 = 9536;
    final static int ERROR_CODE_9537 = 9537;
    final static int ERROR_CODE_9538 = 9538;
    final static int ERROR_CODE_9539 = 9539;
    final static int ERROR_CODE_9540 = 9540;
    final static int ERROR_CODE_9541 = 9541;
    final static int ERROR_CODE_9542 = 9542;
    final static int ERROR_CODE_9543 = 9543;
    final static int ERROR_CODE_9544 = 9544;
    final static int ERROR_CODE_9545 = 9545;
    final static int ERROR_CODE_9546 = 9546;
    final static int ERROR_CODE_9547 = 9547;
    final static int ERROR_CODE_9548 = 9548;
    final static int ERROR_CODE_9549 = 9549;
    final static int ERROR_CODE_9550 = 9550;
    final static int ERROR_CODE_9551 = 9551;
    final static int ERROR_CODE_9552 = 9552;
    /**
     * createUnknownError is the only helper that builds this code through createErrorByCode, and
     * it passes no message arguments.
     */
    final static int ERROR_CODE_9553 = 9553;
    final static int ERROR_CODE_9554 = 9554;
    /**
     * createArgumentError passes four arguments for this code, with the field name repeated:
     * field, expected, field, found.
     */
    final static int ERROR_CODE_9555 = 9555;
    final static int ERROR_CODE_9556 = 9556;
    final static int ERROR_CODE_9557 = 9557;
    final static int ERROR_CODE_9558 = 9558;
    final static int ERROR_CODE_9559 = 9559;
    final static int ERROR_CODE_9560 = 9560;
    final static int ERROR_CODE_9561 = 9561;
    final static int ERROR_CODE_9562 = 9562;
    final static int ERROR_CODE_9563 = 9563;
    final static int ERROR_CODE_9564 = 9564;
    final static int ERROR_CODE_9600 = 9600;
    
    /**
     * Passed to buildError with a sqlCode below 11, a code becomes the negated vendor code, so
     * 5581 is reported as -5581; the SQL state is the first five characters of the built message
     * and the text runs from the seventh character on.
     */
    final static int ERROR_CODE_5581 = 5581;
    final static int ERROR_CODE_5592 = 5592;
    final static int ERROR_CODE_5599 = 5599;
    final static int ERROR_CODE_5564 = 5564;
    final static int ERROR_CODE_6620 = 6620;
    
    /**
     * With a sqlCode of 11 or more, the sqlCode is used instead, so buildError(null, 423, 42,
     * null) yields vendor code -42, not -423.
     */
    final static int ERROR_CODE_423 = 423;
}
