/*
 * Defines the numeric error codes that the SQL layer hands to SqlErrorFactory. Each constant's
 * value is the number at the end of its name, except CONSTRAINT, which is 2. SqlErrorFactory turns
 * a code into a message key through lookupMessage, and the exception it builds usually carries the
 * code negated as its vendor code, so ERROR_CODE_42 becomes -42. SqlErrorFactory.findErrorCode
 * also reads these fields by reflection and matches on their names, so renaming a field changes
 * what that method can find.
 */
package com.ellefen.phoenix6_00_1327.sql.error;

/**
 * Error codes.
 */

public interface SqlErrorCodes
{
	/**
	 * Interface fields are implicitly public, static and final, so a class implementing this
	 * interface can use these names unqualified; as compile-time constants their values are copied
	 * into the classes that use them, so changing a value means recompiling those classes as well.
	 */
	public static final int ERROR_CODE_1 = 1; 
	/**
	 * CONSTRAINT is the one field not named ERROR_CODE_ followed by its value; the factory only
	 * ever sees the number 2, so it is handled like any other code.
	 */
	public static final int CONSTRAINT = 2; 
	/**
	 * Codes 1, 2, 3, 8 and 10 are below CODE_THRESHOLD (11) in SqlErrorFactory, so when passed as
	 * a sub code they add their text but leave the main code as the vendor code; every other value
	 * here, passed as a sub code, replaces the main code.
	 */
	public static final int ERROR_CODE_3 = 3; 
	public static final int ERROR_CODE_21 = 21; 
	public static final int ERROR_CODE_22 = 22; 
	public static final int ERROR_CODE_23 = 23; 
	public static final int ERROR_CODE_24 = 24; 
	public static final int ERROR_CODE_25 = 25; 
	public static final int ERROR_CODE_26 = 26; 
	public static final int ERROR_CODE_27 = 27; 
	public static final int ERROR_CODE_28 = 28; 
	public static final int ERROR_CODE_41 = 41; 
	public static final int ERROR_CODE_42 = 42; 
	public static final int ERROR_CODE_43 = 43; 
	public static final int ERROR_CODE_44 = 44; 
	public static final int ERROR_CODE_51 = 51; 
	public static final int ERROR_CODE_52 = 52; 
	public static final int ERROR_CODE_53 = 53; 
	public static final int ERROR_CODE_61 = 61; 
	public static final int ERROR_CODE_62 = 62; 
	public static final int ERROR_CODE_63 = 63; 
	public static final int ERROR_CODE_64 = 64; 
	public static final int ERROR_CODE_65 = 65; 
	public static final int ERROR_CODE_70 = 70; 
	public static final int ERROR_CODE_71 = 71; 
	public static final int ERROR_CODE_72 = 72; 
	public static final int ERROR_CODE_81 = 81; 
	/**
	 * Example: createErrorWithArgs(null, ERROR_CODE_201, 0, null) builds the message from code 201
	 * alone and returns an exception whose vendor code is -201.
	 */
	public static final int ERROR_CODE_201 = 201; 
	public static final int ERROR_CODE_301 = 301; 
	public static final int ERROR_CODE_302 = 302; 
	public static final int ERROR_CODE_303 = 303; 
	public static final int ERROR_CODE_320 = 320; 
	public static final int ERROR_CODE_321 = 321; 
	public static final int ERROR_CODE_331 = 331; 
	public static final int ERROR_CODE_391 = 391; 
	public static final int ERROR_CODE_401 = 401; 
	public static final int ERROR_CODE_402 = 402; 
	public static final int ERROR_CODE_403 = 403; 
	public static final int ERROR_CODE_404 = 404; 
	public static final int ERROR_CODE_407 = 407; 
	public static final int ERROR_CODE_421 = 421; 
	public static final int ERROR_CODE_423 = 423; 
	/**
	 * Example with a sub code: createErrorWithArgs(null, ERROR_CODE_451, ERROR_CODE_457, args)
	 * joins the two messages, fills in args, and reports -457 because 457 is at least 11.
	 */
	public static final int ERROR_CODE_451 = 451; 
	public static final int ERROR_CODE_452 = 452; 
	public static final int ERROR_CODE_453 = 453; 
	public static final int ERROR_CODE_455 = 455; 
	public static final int ERROR_CODE_456 = 456; 
	public static final int ERROR_CODE_457 = 457; 
	public static final int ERROR_CODE_458 = 458; 
	public static final int ERROR_CODE_459 = 459; 
	public static final int ERROR_CODE_460 = 460; 
	public static final int ERROR_CODE_461 = 461; 
	public static final int ERROR_CODE_462 = 462; 
	public static final int ERROR_CODE_463 = 463; 
	public static final int ERROR_CODE_465 = 465; 
	public static final int ERROR_CODE_466 = 466; 
	public static final int ERROR_CODE_467 = 467; 
	public static final int ERROR_CODE_468 = 468; 
	public static final int ERROR_CODE_469 = 469; 
	public static final int ERROR_CODE_470 = 470; 
	public static final int ERROR_CODE_471 = 471; 
	public static final int ERROR_CODE_481 = 481; 
	public static final int ERROR_CODE_482 = 482; 
	public static final int ERROR_CODE_483 = 483; 
	public static final int ERROR_CODE_484 = 484; 
	public static final int ERROR_CODE_485 = 485; 
	public static final int ERROR_CODE_486 = 486; 
	public static final int ERROR_CODE_488 = 488; 
	/**
	 * 1000 is the lowest code createCloudError keeps; a lookup that yields less, including -1 when
	 * no field matches, is replaced by 5800.
	 */
	public static final int ERROR_CODE_1000 = 1000; 
	public static final int ERROR_CODE_1001 = 1001; 
	public static final int ERROR_CODE_1002 = 1002; 
	public static final int ERROR_CODE_1003 = 1003; 
	public static final int ERROR_CODE_1004 = 1004; 
	public static final int ERROR_CODE_1006 = 1006; 
	public static final int ERROR_CODE_1007 = 1007; 
	public static final int ERROR_CODE_1100 = 1100; 
	public static final int ERROR_CODE_1200 = 1200; 
	public static final int ERROR_CODE_1202 = 1202; 
	public static final int ERROR_CODE_1205 = 1205; 
	public static final int ERROR_CODE_1206 = 1206; 
	public static final int ERROR_CODE_1208 = 1208; 
	public static final int ERROR_CODE_1209 = 1209; 
	public static final int ERROR_CODE_1252 = 1252; 
	public static final int ERROR_CODE_1253 = 1253; 
	public static final int ERROR_CODE_1300 = 1300; 
	public static final int ERROR_CODE_1301 = 1301; 
	public static final int ERROR_CODE_1302 = 1302; 
	public static final int ERROR_CODE_1303 = 1303; 
	public static final int ERROR_CODE_1304 = 1304; 
	public static final int ERROR_CODE_1305 = 1305; 
	public static final int ERROR_CODE_1306 = 1306; 
	public static final int ERROR_CODE_1351 = 1351; 
	public static final int ERROR_CODE_1353 = 1353; 
	public static final int ERROR_CODE_1500 = 1500; 
	public static final int ERROR_CODE_1551 = 1551; 
	/**
	 * 3474 and 3475 are declared ahead of 2000. Declaration order does not change any value, and
	 * the order in which reflection lists these fields is not specified, so nothing should rely on
	 * it.
	 */
	public static final int ERROR_CODE_3474 = 3474; 
	public static final int ERROR_CODE_3475 = 3475; 
	public static final int ERROR_CODE_2000 = 2000; 
	public static final int ERROR_CODE_2051 = 2051; 
	public static final int ERROR_CODE_2200 = 2200; 
	public static final int ERROR_CODE_2251 = 2251; 
	public static final int ERROR_CODE_2253 = 2253; 
	public static final int ERROR_CODE_2400 = 2400; 
	public static final int ERROR_CODE_2500 = 2500; 
	public static final int ERROR_CODE_3201 = 3201; 
	public static final int ERROR_CODE_3401 = 3401; 
	public static final int ERROR_CODE_3402 = 3402; 
	public static final int ERROR_CODE_3403 = 3403; 
	public static final int ERROR_CODE_3404 = 3404; 
	public static final int ERROR_CODE_3406 = 3406; 
	public static final int ERROR_CODE_3407 = 3407; 
	public static final int ERROR_CODE_3408 = 3408; 
	public static final int ERROR_CODE_3409 = 3409; 
	public static final int ERROR_CODE_3412 = 3412; 
	public static final int ERROR_CODE_3413 = 3413; 
	public static final int ERROR_CODE_3416 = 3416; 
	public static final int ERROR_CODE_3426 = 3426; 
	public static final int ERROR_CODE_3431 = 3431; 
	public static final int ERROR_CODE_3432 = 3432; 
	public static final int ERROR_CODE_3435 = 3435; 
	public static final int ERROR_CODE_3438 = 3438; 
	public static final int ERROR_CODE_3439 = 3439; 
	public static final int ERROR_CODE_3444 = 3444; 
	public static final int ERROR_CODE_3445 = 3445; 
	public static final int ERROR_CODE_3446 = 3446; 
	public static final int ERROR_CODE_3452 = 3452; 
	public static final int ERROR_CODE_3453 = 3453; 
	public static final int ERROR_CODE_3458 = 3458; 
	public static final int ERROR_CODE_3459 = 3459; 
	public static final int ERROR_CODE_3460 = 3460; 
	public static final int ERROR_CODE_3471 = 3471; 
	public static final int ERROR_CODE_3472 = 3472; 
	public static final int ERROR_CODE_3473 = 3473; 
	public static final int ERROR_CODE_3490 = 3490; 
	public static final int ERROR_CODE_3491 = 3491; 
	public static final int ERROR_CODE_3500 = 3500; 
	public static final int ERROR_CODE_3501 = 3501; 
	/**
	 * 10, 177, 8, 104 and 157 follow the 3500 block out of numeric order; only their values matter
	 * to the factory.
	 */
	public static final int ERROR_CODE_10 = 10; 
	public static final int ERROR_CODE_177 = 177; 
	public static final int ERROR_CODE_8 = 8; 
	public static final int ERROR_CODE_104 = 104; 
	public static final int ERROR_CODE_157 = 157; 
	public static final int ERROR_CODE_3600 = 3600; 
	public static final int ERROR_CODE_3601 = 3601; 
	public static final int ERROR_CODE_3621 = 3621; 
	public static final int ERROR_CODE_3700 = 3700; 
	public static final int ERROR_CODE_3701 = 3701; 
	public static final int ERROR_CODE_3706 = 3706; 
	public static final int ERROR_CODE_3900 = 3900; 
	/**
	 * getStateString(ERROR_CODE_4000) returns the first five characters of this code's message,
	 * the same characters the factory passes to DriverException as the state.
	 */
	public static final int ERROR_CODE_4000 = 4000; 
	public static final int ERROR_CODE_4001 = 4001; 
	public static final int ERROR_CODE_4002 = 4002; 
	public static final int ERROR_CODE_4003 = 4003; 
	public static final int ERROR_CODE_4100 = 4100; 
	public static final int ERROR_CODE_4200 = 4200; 
	public static final int ERROR_CODE_4500 = 4500; 
	public static final int ERROR_CODE_4605 = 4605; 
	public static final int ERROR_CODE_4650 = 4650; 
	public static final int ERROR_CODE_4680 = 4680; 
	public static final int ERROR_CODE_4711 = 4711; 
	public static final int ERROR_CODE_4712 = 4712; 
	public static final int ERROR_CODE_4713 = 4713; 
	public static final int ERROR_CODE_4811 = 4811; 
	public static final int ERROR_CODE_4821 = 4821; 
	public static final int ERROR_CODE_4830 = 4830; 
	public static final int ERROR_CODE_4840 = 4840; 
	public static final int ERROR_CODE_4850 = 4850; 
	public static final int ERROR_CODE_4860 = 4860; 
	public static final int ERROR_CODE_4861 = 4861; 
	public static final int ERROR_CODE_4863 = 4863; 
	public static final int ERROR_CODE_4871 = 4871; 
	public static final int ERROR_CODE_4872 = 4872; 
	/**
	 * createErrorFromMessageCode uses its second code only for text:
	 * createErrorFromMessageCode(ERROR_CODE_5000, ERROR_CODE_24) reports -5000, with the text of
	 * 24 appended after ": ".
	 */
	public static final int ERROR_CODE_5000 = 5000; 
	public static final int ERROR_CODE_5501 = 5501; 
	public static final int ERROR_CODE_5502 = 5502; 
	public static final int ERROR_CODE_5503 = 5503; 
	public static final int ERROR_CODE_5504 = 5504; 
	public static final int ERROR_CODE_5505 = 5505; 
	public static final int ERROR_CODE_5506 = 5506; 
	public static final int ERROR_CODE_5507 = 5507; 
	public static final int ERROR_CODE_5508 = 5508; 
	public static final int ERROR_CODE_5509 = 5509; 
	public static final int ERROR_CODE_5510 = 5510; 
	public static final int ERROR_CODE_5512 = 5512; 
	public static final int ERROR_CODE_5513 = 5513; 
	public static final int ERROR_CODE_5520 = 5520; 
	public static final int ERROR_CODE_5521 = 5521; 
	public static final int ERROR_CODE_5522 = 5522; 
	public static final int ERROR_CODE_5523 = 5523; 
	public static final int ERROR_CODE_5524 = 5524; 
	public static final int ERROR_CODE_5525 = 5525; 
	public static final int ERROR_CODE_5526 = 5526; 
	public static final int ERROR_CODE_5527 = 5527; 
	public static final int ERROR_CODE_5528 = 5528; 
	public static final int ERROR_CODE_5529 = 5529; 
	public static final int ERROR_CODE_5530 = 5530; 
	public static final int ERROR_CODE_5531 = 5531; 
	public static final int ERROR_CODE_5532 = 5532; 
	public static final int ERROR_CODE_5533 = 5533; 
	public static final int ERROR_CODE_5534 = 5534; 
	public static final int ERROR_CODE_5535 = 5535; 
	public static final int ERROR_CODE_5536 = 5536; 
	public static final int ERROR_CODE_5537 = 5537; 
	public static final int ERROR_CODE_5538 = 5538; 
	public static final int ERROR_CODE_5539 = 5539; 
	public static final int ERROR_CODE_5541 = 5541; 
	public static final int ERROR_CODE_5543 = 5543; 
	public static final int ERROR_CODE_5544 = 5544; 
	public static final int ERROR_CODE_5545 = 5545; 
	public static final int ERROR_CODE_5546 = 5546; 
	public static final int ERROR_CODE_5547 = 5547; 
	public static final int ERROR_CODE_5548 = 5548; 
	public static final int ERROR_CODE_5549 = 5549; 
	public static final int ERROR_CODE_5551 = 5551; 
	public static final int ERROR_CODE_5555 = 5555; 
	public static final int ERROR_CODE_5556 = 5556; 
	public static final int ERROR_CODE_5557 = 5557; 
	public static final int ERROR_CODE_5558 = 5558; 
	public static final int ERROR_CODE_5559 = 5559; 
	public static final int ERROR_CODE_5560 = 5560; 
	public static final int ERROR_CODE_5561 = 5561; 
	public static final int ERROR_CODE_5562 = 5562; 
	public static final int ERROR_CODE_5563 = 5563; 
	public static final int ERROR_CODE_5564 = 5564; 
	public static final int ERROR_CODE_5565 = 5565; 
	public static final int ERROR_CODE_5566 = 5566; 
	public static final int ERROR_CODE_5567 = 5567; 
	public static final int ERROR_CODE_5568 = 5568; 
	public static final int ERROR_CODE_5569 = 5569; 
	public static final int ERROR_CODE_5570 = 5570; 
	public static final int ERROR_CODE_5571 = 5571; 
	public static final int ERROR_CODE_5572 = 5572; 
	public static final int ERROR_CODE_5573 = 5573; 
	public static final int ERROR_CODE_5574 = 5574; 
	public static final int ERROR_CODE_5575 = 5575; 
	public static final int ERROR_CODE_5576 = 5576; 
	public static final int ERROR_CODE_5577 = 5577; 
	public static final int ERROR_CODE_5578 = 5578; 
	public static final int ERROR_CODE_5579 = 5579; 
	public static final int ERROR_CODE_5580 = 5580; 
	public static final int ERROR_CODE_5581 = 5581; 
	public static final int ERROR_CODE_5582 = 5582; 
	public static final int ERROR_CODE_5583 = 5583; 
	public static final int ERROR_CODE_5584 = 5584; 
	public static final int ERROR_CODE_5585 = 5585; 
	public static final int ERROR_CODE_5586 = 5586; 
	public static final int ERROR_CODE_5587 = 5587; 
	public static final int ERROR_CODE_5588 = 5588; 
	public static final int ERROR_CODE_5589 = 5589; 
	public static final int ERROR_CODE_5590 = 5590; 
	public static final int ERROR_CODE_5591 = 5591; 
	public static final int ERROR_CODE_5592 = 5592; 
	public static final int ERROR_CODE_5593 = 5593; 
	public static final int ERROR_CODE_5594 = 5594; 
	public static final int ERROR_CODE_5595 = 5595; 
	public static final int ERROR_CODE_5597 = 5597; 
	public static final int ERROR_CODE_5598 = 5598; 
	public static final int ERROR_CODE_5599 = 5599; 
	public static final int ERROR_CODE_5601 = 5601; 
	public static final int ERROR_CODE_5602 = 5602; 
	public static final int ERROR_CODE_5603 = 5603; 
	public static final int ERROR_CODE_5604 = 5604; 
	public static final int ERROR_CODE_5605 = 5605; 
	public static final int ERROR_CODE_5606 = 5606; 
	public static final int ERROR_CODE_5607 = 5607; 
	public static final int ERROR_CODE_5608 = 5608; 
	public static final int ERROR_CODE_5609 = 5609; 
	public static final int ERROR_CODE_5610 = 5610; 
	public static final int ERROR_CODE_5700 = 5700; 
	/**
	 * 5800 is the same number createCloudError substitutes for any code below 1000.
	 */
	public static final int ERROR_CODE_5800 = 5800; 
	public static final int ERROR_CODE_6000 = 6000; 
	public static final int ERROR_CODE_6012 = 6012; 
	public static final int ERROR_CODE_6013 = 6013; 
	public static final int ERROR_CODE_6021 = 6021; 
	public static final int ERROR_CODE_6603 = 6603;
	/**
	 * 6620 is the largest value here and is below the 9000 boundary in lookupMessage, so every
	 * code in this interface is looked up in the sql-state-messages bundle, not the cloud one.
	 */
	public static final int ERROR_CODE_6620 = 6620;
}
