package pl.garrofen;

public final class R {

    public static final class string {

        public static int mealorderAdditionalMeals = 0x7f130328;

        public static int mealrate = 0x7f130329;

        public static int mealrateAndReselectMeals = 0x7f13032a;

        public static int mealrateMeals = 0x7f13032b;

        public static int mealremovemealconfirmation = 0x7f13032c;

        public static int mealremovemealinfo = 0x7f13032d;

        public static int mealremovemealpointsfooter = 0x7f13032e;

        public static int mealremovemealpointsheader = 0x7f13032f;

        public static int mealreview = 0x7f130330;

        public static int mealreviewAdded = 0x7f130331;

        public static int mealreviewInfo = 0x7f130332;

        public static int mealselectLater = 0x7f130333;

        public static int mealselectMealPackage = 0x7f130334;

        public static int mealselectMeals = 0x7f130335;

        public static int mealselectMealsLater = 0x7f130336;

        public static int mealselectMealsNow = 0x7f130337;

        public static int mealselectNumberOfMeals = 0x7f130338;

        public static int mealselected = 0x7f130339;

        public static int mealsend = 0x7f13033a;

        public static int mealshouldremovemeal = 0x7f13033b;

        public static int mealskipMealSelection = 0x7f13033c;

        public static int mealthanksForRating = 0x7f13033d;

        public static int menuallergens = 0x7f13033e;

        public static int menubestseller = 0x7f13033f;

        public static int menubuildMenuLater = 0x7f130340;

        public static int menubuildMenuNow = 0x7f130341;

        public static int menucalorificValue = 0x7f130342;

        public static int menucarbohydrates = 0x7f130343;

        public static int menucarbohydratesShort = 0x7f130344;

        public static int menuchangeMenuSelection = 0x7f130345;

        public static int menuchefsSpecial = 0x7f130346;

        public static int menuclearMenuConfirmation = 0x7f130347;

        public static int menudairyFree = 0x7f130348;

        public static int menueasilyDigestible = 0x7f130349;

        public static int menueatCold = 0x7f13034a;

        public static int menueatHot = 0x7f13034b;

        public static int menuerrorsnoMenuScheduleMeals = 0x7f13034c;

        public static int menufat = 0x7f13034d;

        public static int menufatShort = 0x7f13034e;

        public static int menufish = 0x7f13034f;

        public static int menuforKids = 0x7f130350;

        public static int menuglutenFree = 0x7f130351;

        public static int menuhighProtein = 0x7f130352;

        public static int menuingredients = 0x7f130353;

        public static int menuketo = 0x7f130354;

        public static int menulactoseFree = 0x7f130355;

        public static int menulowGi = 0x7f130356;

        public static int menumeat = 0x7f130357;

        public static int menumenuSchedule = 0x7f130358;

        public static int menumenuSelectDishes = 0x7f130359;

        public static int menumenuSelection = 0x7f13035a;

        public static int menunextDay = 0x7f13035b;

        public static int menunoMealsOnSelectedDate = 0x7f13035c;

        public static int menunoSalt = 0x7f13035d;

        public static int menunotPublishedYet = 0x7f13035e;

        public static int menupreviousDay = 0x7f13035f;

        public static int menuprotein = 0x7f130360;

        public static int menuproteinShort = 0x7f130361;

        public static int menushow = 0x7f130362;

        public static int menuspicy = 0x7f130363;

        public static int menusweet = 0x7f130364;

        public static int menuswipeRightInfoText = 0x7f130365;

        public static int menuvegan = 0x7f130366;

        public static int menuvegetarian = 0x7f130367;

        public static int menuweight = 0x7f130368;

        public static int migrationcreateAccount = 0x7f13036a;

        public static int migrationcreateUserAccount = 0x7f13036b;

        public static int migrationstepsdeliveryAddress = 0x7f13036c;

        public static int migrationstepsmyData = 0x7f13036d;

        public static int migrationstepsnewPassword = 0x7f13036e;

        public static int migrationstepsstart = 0x7f13036f;

        public static int migrationstepssummary = 0x7f130370;

        public static int migrationthankYou = 0x7f130371;

        public static int migrationveriyAddressData = 0x7f130372;

        public static int migrationveriyPersonalData = 0x7f130373;

        public static int navigationchangePassword = 0x7f1303b3;

        public static int navigationcontact = 0x7f1303b4;

        public static int navigationcontactAndSocials = 0x7f1303b5;

        public static int navigationdeliveryAddresses = 0x7f1303b6;

        public static int navigationdiets = 0x7f1303b7;

        public static int navigationexclusions = 0x7f1303b8;

        public static int navigationlogOut = 0x7f1303b9;

        public static int navigationmainPage = 0x7f1303ba;

        public static int navigationmanagePlan = 0x7f1303bb;

        public static int navigationmenu = 0x7f1303bc;

        public static int navigationmore = 0x7f1303bd;

        public static int navigationmyData = 0x7f1303be;

        public static int navigationmyDiet = 0x7f1303bf;

        public static int navigationnews = 0x7f1303c0;

        public static int navigationorder = 0x7f1303c1;

        public static int navigationorderHistory = 0x7f1303c2;

        public static int navigationorders = 0x7f1303c3;

        public static int navigationordersMap = 0x7f1303c4;

        public static int navigationpickupPoints = 0x7f1303c5;

        public static int navigationpriceList = 0x7f1303c6;

        public static int navigationstripePaymentMethod = 0x7f1303c7;

        public static int newserrorsnewsDetailsFetchError = 0x7f1303c8;

        public static int newserrorsnewsFetchError = 0x7f1303c9;

        public static int newserrorsnoNews = 0x7f1303ca;

        public static int notificationadditionalNotificationsInfo = 0x7f1303cc;

        public static int notificationallow = 0x7f1303cd;

        public static int notificationbackgroundRestrictedMessage = 0x7f1303ce;

        public static int notificationcloseActionIdentifier = 0x7f1303cf;

        public static int notificationdelivery = 0x7f1303d0;

        public static int notificationendingOrder = 0x7f1303d1;

        public static int notificationexactAlarmMessage = 0x7f1303d2;

        public static int notificationmealIdentifier = 0x7f1303d3;

        public static int notificationmealsToRate = 0x7f1303d4;

        public static int notificationnotificationChannelId = 0x7f1303d5;

        public static int notificationnotificationChannelName = 0x7f1303d6;

        public static int notificationproblemsWithReminders = 0x7f1303d7;

        public static int notificationrateIdentifier = 0x7f1303d8;

        public static int notificationremindEatMeals = 0x7f1303d9;

        public static int notificationremindHour = 0x7f1303da;

        public static int notificationremindRateMeals = 0x7f1303db;

        public static int notificationremindSelectMeal = 0x7f1303dc;

        public static int notificationreminder = 0x7f1303dd;

        public static int notificationreminderIdentifier = 0x7f1303de;

        public static int notificationreminders = 0x7f1303df;

        public static int notificationshowActionIdentifier = 0x7f1303e0;

        public static int notificationtimeForAnotherMeal = 0x7f1303e1;

        public static int numberOfMealsValidationError = 0x7f1303e2;

        public static int numberOfMealsValidationMinError = 0x7f1303e3;

        public static int numberOfMealsValidationMinMaxError = 0x7f1303e4;

        public static int operation_history_DELIVERY = 0x7f1303e5;

        public static int operation_history_PICKUP = 0x7f1303e6;

        public static int operation_history_pickupPoint = 0x7f1303e7;

        public static int orderacknowledgement = 0x7f1303e8;

        public static int orderaddPaymentMethod = 0x7f1303e9;

        public static int orderallowedOrderDays = 0x7f1303ea;

        public static int orderbagDeposit = 0x7f1303eb;

        public static int orderbankTransfer = 0x7f1303ec;

        public static int orderbaskettotalValue = 0x7f1303ed;

        public static int orderblikAcknowledgeMessage = 0x7f1303ee;

        public static int orderblikAcknowledgeTitle = 0x7f1303ef;

        public static int orderbuildPlan = 0x7f1303f0;

        public static int ordercanceled = 0x7f1303f1;

        public static int ordercardActivation = 0x7f1303f2;

        public static int ordercardCvc = 0x7f1303f3;

        public static int ordercardExpireDate = 0x7f1303f4;

        public static int ordercardNumber = 0x7f1303f5;

        public static int ordercashOnDelivery = 0x7f1303f6;

        public static int orderchangeForm = 0x7f1303f7;

        public static int orderchangePaymentForm = 0x7f1303f8;

        public static int orderchooseOrderPeriod = 0x7f1303f9;

        public static int orderchoosePaymentMethod = 0x7f1303fa;

        public static int orderchooseStartPlan = 0x7f1303fb;

        public static int orderclosePayment = 0x7f1303fc;

        public static int orderconfirmed = 0x7f1303fd;

        public static int ordercontinueShopping = 0x7f1303fe;

        public static int ordercopyInvoiceData = 0x7f1303ff;

        public static int orderday = 0x7f130400;

        public static int orderdaysConvertedToLoyaltyPointsMessage = 0x7f130401;

        public static int orderdeleteOrderWarning = 0x7f130402;

        public static int orderdeliveryDaysMoveToEndOfOrder = 0x7f130403;

        public static int orderdeposit = 0x7f130404;

        public static int orderdiscountInfo = 0x7f130405;

        public static int ordererrorsallowedOrderDays = 0x7f130406;

        public static int ordererrorsblikTransactionProblem = 0x7f130407;

        public static int ordererrorsdayTimesSingular = 0x7f130408;

        public static int ordererrorsdaysExceeded = 0x7f130409;

        public static int ordererrorsdeliveryArea = 0x7f13040a;

        public static int ordererrorsdetailsFetchFailed = 0x7f13040b;

        public static int ordererrorsdietListEmpty = 0x7f13040c;

        public static int ordererrorsemptyDataError = 0x7f13040d;

        public static int ordererrorsemptyDataOrders = 0x7f13040e;

        public static int ordererrorsfirstDay = 0x7f13040f;

        public static int ordererrorsgetGatewayListProblem = 0x7f130410;

        public static int ordererrorsinvalidNumberOfDays = 0x7f130411;

        public static int ordererrorslastDay = 0x7f130412;

        public static int ordererrorsmax = 0x7f130413;

        public static int ordererrorsmaxTestDaysExceeded = 0x7f130414;

        public static int ordererrorsmaxTestDietsExceeded = 0x7f130415;

        public static int ordererrorsmaxTestOrder = 0x7f130416;

        public static int ordererrorsmaximalOrdersDayCount = 0x7f130417;

        public static int ordererrorsmin = 0x7f130418;

        public static int ordererrorsminDays = 0x7f130419;

        public static int ordererrorsminTestDaysExceeded = 0x7f13041a;

        public static int ordererrorsminimalOrdersDayCount = 0x7f13041b;

        public static int ordererrorsmoneyPerDay = 0x7f13041c;

        public static int ordererrorsnoGaps = 0x7f13041d;

        public static int ordererrorsnoOrderPeriodSelected = 0x7f13041e;

        public static int ordererrorsnoOrderPeriodSelectedMessage = 0x7f13041f;

        public static int ordererrorsnoOrders = 0x7f130420;

        public static int ordererrorsorderNoDaysSelected = 0x7f130421;

        public static int ordererrorspaymentAuthenticationFailed = 0x7f130422;

        public static int ordererrorspaymentFailed = 0x7f130423;

        public static int ordererrorssendOrderFailed = 0x7f130424;

        public static int ordererrorstransactionProblem = 0x7f130425;

        public static int orderextendOrder = 0x7f130426;

        public static int orderfrom = 0x7f130427;

        public static int ordergoToOrder = 0x7f130428;

        public static int ordergoToPayment = 0x7f130429;

        public static int orderid = 0x7f13042a;

        public static int ordermealPlanDaysMovedToEndInfo = 0x7f13042b;

        public static int ordernameOnCard = 0x7f13042c;

        public static int ordernew = 0x7f13042d;

        public static int ordernewOrder = 0x7f13042e;

        public static int ordernotPaid = 0x7f13042f;

        public static int ordernumberOfDays = 0x7f130430;

        public static int ordernumberOfMeals = 0x7f130431;

        public static int orderonHold = 0x7f130432;

        public static int orderoneOf = 0x7f130433;

        public static int orderoneOptionAvailable = 0x7f130434;

        public static int orderorder = 0x7f130435;

        public static int orderorderAccepted = 0x7f130436;

        public static int orderorderCashPayment = 0x7f130437;

        public static int orderorderConfirmation = 0x7f130438;

        public static int orderorderDate = 0x7f130439;

        public static int orderorderDays = 0x7f13043a;

        public static int orderorderDetails = 0x7f13043b;

        public static int orderorderDiet = 0x7f13043c;

        public static int orderorderEqual = 0x7f13043d;

        public static int orderorderFirstDay = 0x7f13043e;

        public static int orderorderFor = 0x7f13043f;

        public static int orderorderFrom = 0x7f130440;

        public static int orderorderGapsAllowed = 0x7f130441;

        public static int orderorderHistory = 0x7f130442;

        public static int orderorderId = 0x7f130443;

        public static int orderorderLastDay = 0x7f130444;

        public static int orderorderLengthDiscounts = 0x7f130445;

        public static int orderorderNow = 0x7f130446;

        public static int orderorderNumber = 0x7f130447;

        public static int orderorderObligationToPay = 0x7f130448;

        public static int orderorderOnline = 0x7f130449;

        public static int orderorderOnlinePayment = 0x7f13044a;

        public static int orderorderPayNow = 0x7f13044b;

        public static int orderorderPayment = 0x7f13044c;

        public static int orderorderPeriod = 0x7f13044d;

        public static int orderorderPriceForOne = 0x7f13044e;

        public static int orderorderShorterThan = 0x7f13044f;

        public static int orderorderStartDay = 0x7f130450;

        public static int orderorderState = 0x7f130451;

        public static int orderorderTo = 0x7f130452;

        public static int orderorderValue = 0x7f130453;

        public static int orderorderWirePayment = 0x7f130454;

        public static int orderorderX = 0x7f130455;

        public static int orderpackageCost = 0x7f130456;

        public static int orderpaid = 0x7f130457;

        public static int orderpartiallyPaid = 0x7f130458;

        public static int orderpay = 0x7f130459;

        public static int orderpayOnline = 0x7f13045a;

        public static int orderpaymentAmount = 0x7f13045b;

        public static int orderpaymentAuthorization = 0x7f13045c;

        public static int orderpaymentCard = 0x7f13045d;

        public static int orderpaymentConfirm = 0x7f13045e;

        public static int orderpaymentConfirmMessage = 0x7f13045f;

        public static int orderpaymentConfirmation = 0x7f130460;

        public static int orderpaymentForTheOrder = 0x7f130461;

        public static int orderpaymentOption = 0x7f130462;

        public static int orderpaymentOptionMultipleCardPayment = 0x7f130463;

        public static int orderpaymentOptionMultipleCardPaymentAddAndSave = 0x7f130464;

        public static int orderpaymentOptionOneTimePayment = 0x7f130465;

        public static int orderpaymentProductName = 0x7f130466;

        public static int orderpaymentState = 0x7f130467;

        public static int orderperiod = 0x7f130468;

        public static int orderplaceNewOrder = 0x7f130469;

        public static int orderplaceOrder = 0x7f13046a;

        public static int orderpostponeOrderInfo = 0x7f13046b;

        public static int orderready = 0x7f13046c;

        public static int orderrecurringOrder = 0x7f13046d;

        public static int orderrenewLastOrder = 0x7f13046e;

        public static int orderrenewOrder = 0x7f13046f;

        public static int orderreorder = 0x7f130470;

        public static int orderrepeatLastMealPlan = 0x7f130471;

        public static int orderresumed = 0x7f130472;

        public static int orderselectDayToPostponeInfo = 0x7f130473;

        public static int orderselectFirstDay = 0x7f130474;

        public static int orderselectOrderDays = 0x7f130475;

        public static int ordershorterOrder = 0x7f130476;

        public static int ordershouldCancelPayment = 0x7f130477;

        public static int orderstripePrivatePolice = 0x7f130478;

        public static int ordertestOrder = 0x7f130479;

        public static int ordertestOrderMultipleDays = 0x7f13047a;

        public static int ordertestOrderOneDay = 0x7f13047b;

        public static int ordertoPay = 0x7f13047c;

        public static int ordertotalValue = 0x7f13047d;

        public static int orderuntil = 0x7f13047e;

        public static int orderwireTransferData = 0x7f13047f;

        public static int orderyourOrder = 0x7f130480;

        public static int orderyourOrderLengthDiscount = 0x7f130481;

        public static int passwordemailSent = 0x7f130483;

        public static int passwordenterPassword = 0x7f130484;

        public static int passworderrorsaccountNotLinkedWithEmail = 0x7f130485;

        public static int passworderrorsaccountNotLinkedWithPhoneNumber = 0x7f130486;

        public static int passworderrorscapitalLetter = 0x7f130487;

        public static int passworderrorsdigit = 0x7f130488;

        public static int passworderrorsminChars = 0x7f130489;

        public static int passworderrorspasswordCantBeEqual = 0x7f13048a;

        public static int passworderrorspasswordMustBeEqual = 0x7f13048b;

        public static int passworderrorspasswordNotEmpty = 0x7f13048c;

        public static int passworderrorspasswordNotRequirements = 0x7f13048d;

        public static int passworderrorspasswordProcessingError = 0x7f13048e;

        public static int passworderrorspasswordRequirements = 0x7f13048f;

        public static int passworderrorspattern = 0x7f130490;

        public static int passworderrorsrepeatPasswordNotEmpty = 0x7f130491;

        public static int passworderrorssmallLetter = 0x7f130492;

        public static int passworderrorsspecialChar = 0x7f130493;

        public static int passwordforgotPassword = 0x7f130494;

        public static int passwordgivePhoneNumber = 0x7f130495;

        public static int passwordnewPassword = 0x7f130496;

        public static int passwordoldPassword = 0x7f130497;

        public static int passwordpassword = 0x7f130498;

        public static int passwordpasswordChange = 0x7f130499;

        public static int passwordpasswordChanged = 0x7f13049a;

        public static int passwordpasswordDescription = 0x7f13049b;

        public static int passwordrecoverBySMS = 0x7f13049c;

        public static int passwordrecoverPassword = 0x7f13049d;

        public static int passwordrepNewPassword = 0x7f13049e;

        public static int passwordrepeatPassword = 0x7f13049f;

        public static int passwordsendEmail = 0x7f1304a0;

        public static int passwordsendSms = 0x7f1304a1;

        public static int passwordsetAccountPassword = 0x7f1304a2;

        public static int passwordsetNewPasswordMessage = 0x7f1304a3;

        public static int passwordsetNewPasswordMessageSMS = 0x7f1304a4;

        public static int passwordsetPassword = 0x7f1304a5;

        public static int passwordsmsSent = 0x7f1304a6;

        public static int passwordtitle = 0x7f1304a7;

        public static int percent_discount_template = 0x7f1304ac;

        public static int priceListcalorificValue = 0x7f1304b6;

        public static int priceListerrorsnoPriceList = 0x7f1304b7;

        public static int priceListmealTypeAndCalorificValue = 0x7f1304b8;

        public static int priceListorderFrom = 0x7f1304b9;

        public static int priceListorderPeriodAndCalorificValue = 0x7f1304ba;

        public static int priceListprice = 0x7f1304bb;

        public static int priceListshow = 0x7f1304bc;

        public static int priceListtestSet = 0x7f1304bd;

        public static int project_id = 0x7f1304be;

        public static int required_template = 0x7f1304c6;

        public static int rescheduledeliveryimportantInfoText = 0x7f1304c7;

        public static int settingsuseNightMode = 0x7f1304cd;

        public static int settingsuseSystemDayNightMode = 0x7f1304ce;

        public static int stripedeletePaymentMethod = 0x7f130689;

        public static int stripedeletePaymentMethodConfirmation = 0x7f13068a;

        public static int stripeemptyList = 0x7f13068b;

        public static int stripeerrorsnoPaymentMethods = 0x7f13068c;

        public static int stripenewPaymentMethod = 0x7f13068d;

        public static int subscriptionareYouSureToCancelSubscription = 0x7f13068e;

        public static int subscriptionareYouSureToPauseSubscription = 0x7f13068f;

        public static int subscriptioncancel = 0x7f130690;

        public static int subscriptioncancelOrder = 0x7f130691;

        public static int subscriptioncancelSuccess = 0x7f130692;

        public static int subscriptioncanceled = 0x7f130693;

        public static int subscriptionnextPaymentDate = 0x7f130694;

        public static int subscriptionpause = 0x7f130695;

        public static int subscriptionpauseSubscription = 0x7f130696;

        public static int subscriptionpauseSuccess = 0x7f130697;

        public static int subscriptionpausedOrCanceled = 0x7f130698;

        public static int subscriptionpaymentDate = 0x7f130699;

        public static int subscriptionpaymentStatusERROR = 0x7f13069a;

        public static int subscriptionpaymentStatusNOT_PAID = 0x7f13069b;

        public static int subscriptionpaymentStatusPAID = 0x7f13069c;

        public static int subscriptionpaymentStatusPARTIALLY_PAID = 0x7f13069d;

        public static int subscriptionpaymentStatusWAITING = 0x7f13069e;

        public static int subscriptionperiod = 0x7f13069f;

        public static int subscriptionrenewDate = 0x7f1306a0;

        public static int subscriptionresume = 0x7f1306a1;

        public static int subscriptionresumeSubscription = 0x7f1306a2;

        public static int subscriptionselectFirstDay = 0x7f1306a3;

        public static int subscriptionstate = 0x7f1306a4;

        public static int subscriptionstatusACTIVE = 0x7f1306a5;

        public static int subscriptionstatusCANCELED = 0x7f1306a6;

        public static int subscriptionstatusPAUSED = 0x7f1306a7;

        public static int subscriptionsubscription = 0x7f1306a8;

        public static int surveyacknowledge = 0x7f1306a9;

        public static int surveyanswer = 0x7f1306aa;

        public static int surveyerrorscompletedQuestionsEmpty = 0x7f1306ab;

        public static int surveyerrorslistEmpty = 0x7f1306ac;

        public static int surveyerrorslistFetch = 0x7f1306ad;

        public static int surveyerrorslistFetchEmpty = 0x7f1306ae;

        public static int surveyerrorssendFailed = 0x7f1306af;

        public static int surveyquestion = 0x7f1306b0;

        public static int surveyquestionNumber = 0x7f1306b1;

        public static int surveysummary = 0x7f1306b2;

        public static int surveysurveys = 0x7f1306b3;

        public static int textWithColon = 0x7f1306b7;

        public static int textWithNewLine = 0x7f1306b8;

        public static int textWithSpace = 0x7f1306b9;

        public static int useraccount = 0x7f1306bc;

        public static int useraccountAlreadyExists = 0x7f1306bd;

        public static int useraccountAutomaticallyCreated = 0x7f1306be;

        public static int useraccountCreated = 0x7f1306bf;

        public static int useraddress = 0x7f1306c0;

        public static int useralreadyUser = 0x7f1306c1;

        public static int userchangeLogin = 0x7f1306c2;

        public static int userchooseCatering = 0x7f1306c3;

        public static int userclientPanelButtonTitle = 0x7f1306c4;

        public static int usercompany = 0x7f1306c5;

        public static int usercompanyName = 0x7f1306c6;

        public static int usercompanyNameUserName = 0x7f1306c7;

        public static int usercontinueWithoutLoggingIn = 0x7f1306c8;

        public static int usercreateUser = 0x7f1306c9;

        public static int usercreateUserDetails = 0x7f1306ca;

        public static int userdataUpdated = 0x7f1306cb;

        public static int userdeleteAccountConfirmation = 0x7f1306cc;

        public static int userdeleteAccountMessage = 0x7f1306cd;

        public static int userdownloadApp = 0x7f1306ce;

        public static int userdownloadAppToGet = 0x7f1306cf;

        public static int usereasierToManageYouMealPlan = 0x7f1306d0;

        public static int useremail = 0x7f1306d1;

        public static int useremailAddress = 0x7f1306d2;

        public static int useremailAlreadyUsed = 0x7f1306d3;

        public static int userenterOtherEmailAddress = 0x7f1306d4;

        public static int userfirstName = 0x7f1306d5;

        public static int userfirstTimeCustomer = 0x7f1306d6;

        public static int usergoToAccountDashboard = 0x7f1306d7;

        public static int userhi = 0x7f1306d8;

        public static int userifAccountExist = 0x7f1306d9;

        public static int userinvoiceData = 0x7f1306da;

        public static int userlastName = 0x7f1306db;

        public static int userlogToAccount = 0x7f1306dc;

        public static int userloginChange = 0x7f1306dd;

        public static int userloginChangeWarning = 0x7f1306de;

        public static int userloginChooseCatering = 0x7f1306df;

        public static int userloginNotFound = 0x7f1306e0;

        public static int usermanageDietsAndOrders = 0x7f1306e1;

        public static int usermanageDietsAndOrdersInDashboard = 0x7f1306e2;

        public static int usermobileApplication = 0x7f1306e3;

        public static int userneedsInvoice = 0x7f1306e4;

        public static int usernewLogin = 0x7f1306e5;

        public static int usernewUser = 0x7f1306e6;

        public static int usernip = 0x7f1306e7;

        public static int usernoAccount = 0x7f1306e8;

        public static int usernoLoginData = 0x7f1306e9;

        public static int usernoUserLoginData = 0x7f1306ea;

        public static int userorderWithoutAccount = 0x7f1306eb;

        public static int userorderingSystemUpgraded = 0x7f1306ec;

        public static int userourApp = 0x7f1306ed;

        public static int userpersonalDataUsage = 0x7f1306ee;

        public static int userpersonalDataUsagePrivacyPolicy = 0x7f1306ef;

        public static int userphone = 0x7f1306f0;

        public static int userprivateIndividual = 0x7f1306f1;

        public static int userrecoverPasswordChooseCatering = 0x7f1306f2;

        public static int usertoApps = 0x7f1306f3;
    }
}
