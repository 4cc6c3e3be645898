/*
 * Defines a SQLite store for downloaded content, built on SQLDelight. The class creates one query
 * object per field from a single driver, passing itself to each one as the transacter. It exposes
 * two of those objects through the CatalogDataSource interface. The nested Schema object builds
 * the tables, a view, the indexes and the seed rows at version 5 for a new database. Its migrate()
 * brings an older database forward by running each missing step in ascending order. Twelve tables
 * reference Content by contentId and all of them cascade, while lookup tables such as Quality,
 * DrmType, ChapterType, LockType, ImageRole and ImageStatus are guarded by RESTRICT.
 */
package app.content2

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.database.provider.CatalogDataSource
import app.database.provider.CatalogService
import app.database.provider.IconSelector

/**
 * The twenty-five fields are vals, so each is filled exactly once, in the constructor. Nothing
 * here reassigns them, and the two interface getters hand out those same instances.
 */
class ContentDatabase : TransacterImpl, CatalogDataSource {
  val iconQueries: DatabaseQueriesBase

  val catalogQueries: AdvisoryIconQueries

  val chapterQueries: CatalogIconQueries

  val drmQueries: CatalogImageQueries

  val programImageQueries: ChapterQueries

  val advisoryQueries: ImageStatusQueries

  val playerLockQueries: ContentQueriesImpl

  val playerMetadataQueries: ProgramDetailQueries

  val chapterTypeQueries: SqlDatabaseWrapper

  val advisoryIconQueries: DriverListHolder

  val playerPersistentIconQueries: DriverListHolder2

  val contentQueries: IconQueries

  val programIconQueries: ImageQueries

  val drmTypeQueries: DownloadQueries

  val lockQueries: PlaybackQueries

  val programQueries: PlayerIconQueries

  val lockTypeQueries: PlayerImageQueries

  val playerIconQueries: PlayerLockQueries

  val qualityQueries: PlayerMetadataQueries

  val imageQueries: PlayerPersistentIconQueries

  val playerImageQueries: ProgramQueries2

  val imageRoleQueries: ProgramQueries

  val historyQueries: ProgramImageQueries

  val imageReferenceQueries: QualityQueries

  val imageStatusQueries: ListHolderQueries

  /**
   * super(driver) runs before any field is set, so the TransacterImpl base already holds the
   * driver when each query object receives this. Every query object is built on the same driver
   * instance that this class uses.
   */
  constructor(driver: SqlDriver) : super(driver) {
    this.iconQueries = DatabaseQueriesBase(this, driver)
    this.catalogQueries = AdvisoryIconQueries(this, driver)
    this.chapterQueries = CatalogIconQueries(this, driver)
    this.drmQueries = CatalogImageQueries(this, driver)
    this.programImageQueries = ChapterQueries(this, driver)
    this.advisoryQueries = ImageStatusQueries(this, driver)
    this.playerLockQueries = ContentQueriesImpl(this, driver)
    this.playerMetadataQueries = ProgramDetailQueries(this, driver)
    this.chapterTypeQueries = SqlDatabaseWrapper(this, driver)
    this.advisoryIconQueries = DriverListHolder(this, driver)
    this.playerPersistentIconQueries = DriverListHolder2(this, driver)
    this.contentQueries = IconQueries(this, driver)
    this.programIconQueries = ImageQueries(this, driver)
    this.drmTypeQueries = DownloadQueries(this, driver)
    // Created but not kept in a field.
    ContentQueries(this, driver)
    this.lockQueries = PlaybackQueries(this, driver)
    // Created but not kept in a field.
    DriverQueries(this, driver)
    this.programQueries = PlayerIconQueries(this, driver)
    this.lockTypeQueries = PlayerImageQueries(this, driver)
    this.playerIconQueries = PlayerLockQueries(this, driver)
    this.qualityQueries = PlayerMetadataQueries(this, driver)
    this.imageQueries = PlayerPersistentIconQueries(this, driver)
    this.playerImageQueries = ProgramQueries2(this, driver)
    this.imageRoleQueries = ProgramQueries(this, driver)
    this.historyQueries = ProgramImageQueries(this, driver)
    this.imageReferenceQueries = QualityQueries(this, driver)
    this.imageStatusQueries = ListHolderQueries(this, driver)
  }

  /**
   * Returns the object held in playerLockQueries. This compiles only because ContentQueriesImpl is
   * a CatalogService, and every call returns the same instance rather than a new one.
   */
  override fun getCatalogService(): CatalogService = playerLockQueries

  /**
   * Returns the QualityQueries instance in imageReferenceQueries as the IconSelector. As with the
   * catalog getter, repeated calls return one shared object.
   */
  override fun getIconService(): IconSelector = imageReferenceQueries

  /**
   * Creates the full schema and upgrades older schemas step by step.
   */
  object Schema : SqlDriver.Schema {
    /**
     * AndroidSqliteDriver gives this number to Android's SQLiteOpenHelper. That helper calls
     * create() for a new file and migrate() when the stored version is lower. The last step in
     * migrate() tests newVersion > 4, so moving to 6 needs a new step there and the same change in
     * create().
     */
    override val version: Int
      get() = 5

    /**
     * Builds the schema at the newest version in one pass, so it must keep matching what migrate()
     * produces. Every table, index, column and seed row added in an upgrade step also appears
     * here.
     */
    override fun create(driver: SqlDriver) {
      // The driver must be an AndroidSqliteDriver; any other type throws ClassCastException before any statement
      // runs.
      val sqlDriver = driver as AndroidSqliteDriver
      // Each statement passes a null identifier and zero bind parameters, because the SQL is a
      // fixed string with no placeholders. The unique index on (name, type) is added further down,
      // after all the tables.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Icon (
          |  iconId INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  type TEXT NOT NULL)
          """.trimMargin(), 0)
      // idx is part of the primary key, so one icon can sit at several positions for the same
      // content. For example, (c1, 3, 0) and (c1, 3, 1) are both accepted, while a second (c1, 3,
      // 0) is rejected. Content is created later in this method, but SQLite accepts a foreign key
      // to a table that does not exist yet and checks it only when rows change.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS CatalogIcon (
          |  contentId TEXT NOT NULL,
          |  iconId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, iconId, idx),
          |  CONSTRAINT fk_CatalogIcon_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_CatalogIcon_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // The primary key allows one caption per content and image pair. imageId is TEXT, to match
      // Image.imageId, which is also TEXT.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS CatalogImage (
          |  contentId TEXT NOT NULL,
          |  imageId TEXT NOT NULL,
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, imageId),
          |  CONSTRAINT fk_CatalogImage_Image
          |    FOREIGN KEY (imageId)
          |    REFERENCES Image (imageId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_CatalogImage_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // The two CHECKs bound each chapter: tcStart 100 with tcEnd 100 passes, and tcStart 100 with
      // tcEnd 90 is rejected. Because chapterTypeId is RESTRICT, a ChapterType row cannot be
      // deleted while any chapter still uses it.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Chapter (
          |  contentId TEXT NOT NULL,
          |  tcStart INTEGER NOT NULL CHECK(tcStart >= 0),
          |  tcEnd INTEGER NOT NULL CHECK(tcEnd >= tcStart),
          |  chapterTypeId INTEGER NOT NULL,
          |  PRIMARY KEY (contentId, tcStart, tcEnd),
          |  CONSTRAINT fk_Chapter_ChapterType
          |    FOREIGN KEY (chapterTypeId)
          |    REFERENCES ChapterType (chapterTypeId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_Chapter_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // An INTEGER PRIMARY KEY is an alias for the rowid. The seed inserts that omit imageStatusId
      // therefore get ids assigned as one more than the largest existing id, so on an empty table
      // the four seeded statuses receive 1 to 4 in insert order.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ImageStatus (
          |  imageStatusId INTEGER NOT NULL PRIMARY KEY,
          |  status TEXT NOT NULL)
          """.trimMargin(), 0)
      // contentId alone is the primary key, so each content has at most one Drm row. The three
      // optional timing columns pass their CHECK when NULL, but a negative value such as -1 is
      // rejected.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Drm (
          |  contentId TEXT NOT NULL,
          |  drmTypeId INTEGER NOT NULL,
          |  customerCode TEXT NOT NULL,
          |  platform TEXT NOT NULL,
          |  serviceCode TEXT NOT NULL,
          |  contentType TEXT NOT NULL,
          |  uid TEXT NOT NULL,
          |  uidType TEXT NOT NULL,
          |  expirationTimestamp INTEGER CHECK(expirationTimestamp IS NULL OR expirationTimestamp >= 0),
          |  firstPlayTimestamp INTEGER CHECK(firstPlayTimestamp IS NULL OR firstPlayTimestamp >= 0),
          |  playValidityDuration INTEGER CHECK(playValidityDuration IS NULL OR playValidityDuration >= 0),
          |  PRIMARY KEY (contentId),
          |  CONSTRAINT fk_Drm_DrmType
          |    FOREIGN KEY (drmTypeId)
          |    REFERENCES DrmType (drmTypeId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_Drm_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // This table is keyed by programId rather than contentId. Deleting either the Program row or
      // the Image row removes the link through the cascade.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ProgramImage (
          |  programId TEXT NOT NULL,
          |  imageId TEXT NOT NULL,
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (programId, imageId),
          |  CONSTRAINT fk_ProgramImage_Program
          |    FOREIGN KEY (programId)
          |    REFERENCES Program (programId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_ProgramImage_Image
          |    FOREIGN KEY (imageId)
          |    REFERENCES Image (imageId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Each content has at most one advisory, and both its title and its description may be NULL.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Advisory (
          |  contentId TEXT NOT NULL,
          |  title TEXT,
          |  description TEXT,
          |  PRIMARY KEY (contentId),
          |  CONSTRAINT fk_Advisory_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // The primary key alone would allow two locks at the same idx. The unique index on
      // (contentId, idx) further down narrows this to one lock per position for each content.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PlayerLock (
          |  contentId TEXT NOT NULL,
          |  lockId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  PRIMARY KEY (contentId, lockId, idx),
          |  CONSTRAINT fk_PlayerLock_Lock
          |    FOREIGN KEY (lockId)
          |    REFERENCES Lock (lockId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_PlayerLock_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Each content holds one value per key, and the value itself may be NULL. A second plain
      // insert of the same key for the same content fails on the primary key.
      sqlDriver.execute(null, """
          |CREATE TABLE PlayerMetadata (
          |  contentId TEXT NOT NULL,
          |  key TEXT NOT NULL,
          |  value TEXT,
          |  PRIMARY KEY (contentId, key),
          |  CONSTRAINT fk_PlayerMetadata_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE
          |)
          """.trimMargin(), 0)
      // A lookup table for chapter kinds. Its type column gets a unique index further down.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ChapterType (
          |  chapterTypeId INTEGER NOT NULL PRIMARY KEY,
          |  type TEXT NOT NULL)
          """.trimMargin(), 0)
      // This table has the same shape and the same cascades as CatalogIcon, with an index on
      // iconId added below.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS AdvisoryIcon (
          |  contentId TEXT NOT NULL,
          |  iconId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, iconId, idx),
          |  CONSTRAINT fk_AdvisoryIcon_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_AdvisoryIcon_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Has the same shape as the other icon link tables. migrate() adds this table in its version
      // 3 step, so existing databases get it there.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PlayerPersistentIcon (
          |  contentId TEXT NOT NULL,
          |  iconId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, iconId, idx),
          |  CONSTRAINT fk_PlayerPersistentIcon_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_PlayerPersistentIcon_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Content is the parent row for most per-content data, and it is itself removed in a cascade
      // when its Program is deleted. Because qualityId is RESTRICT and create() seeds no Quality
      // rows, a Content row can only be inserted once its Quality row exists. The pictureInPicture
      // column and its default of 1 match the ALTER in migrate().
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Content (
          |  contentId TEXT NOT NULL,
          |  section TEXT NOT NULL,
          |  type TEXT NOT NULL,
          |  programId TEXT NOT NULL,
          |  downloadId TEXT NOT NULL,
          |  ownerId TEXT NOT NULL,
          |  accountId TEXT NOT NULL,
          |  profileId TEXT NOT NULL,
          |  catalogTitle TEXT,
          |  catalogExtraTitle TEXT,
          |  catalogDescription TEXT,
          |  season INTEGER,
          |  episode INTEGER,
          |  playerTitle TEXT,
          |  playerExtraTitle TEXT,
          |  playerDescription TEXT,
          |  playerEndTitle TEXT,
          |  assetReference TEXT NOT NULL,
          |  qualityId INTEGER NOT NULL,
          |  pictureInPicture INTEGER DEFAULT 1,
          |  PRIMARY KEY (contentId),
          |  CONSTRAINT fk_Content_Program
          |    FOREIGN KEY (programId)
          |    REFERENCES Program (programId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_Content_Quality
          |    FOREIGN KEY (qualityId)
          |    REFERENCES Quality (qualityId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Like ProgramImage, this table hangs off Program instead of Content. idx allows the same
      // icon at several positions.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ProgramIcon (
          |  programId TEXT NOT NULL,
          |  iconId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (programId, iconId, idx),
          |  CONSTRAINT fk_ProgramIcon_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_ProgramIcon_Program
          |    FOREIGN KEY (programId)
          |    REFERENCES Program (programId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // A lookup table for DRM kinds. Drm rows block its deletion through RESTRICT.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS DrmType (
          |  drmTypeId INTEGER NOT NULL PRIMARY KEY,
          |  type TEXT NOT NULL)
          """.trimMargin(), 0)
      // iconId is nullable. Deleting an Icon therefore deletes only the locks that point at it,
      // and that deletion cascades on into PlayerLock. Locks with a NULL iconId are not affected.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Lock (
          |  lockId INTEGER NOT NULL PRIMARY KEY,
          |  lockTypeId INTEGER NOT NULL,
          |  iconId INTEGER,
          |  iconCaption TEXT,
          |  CONSTRAINT fk_Lock_LockType
          |    FOREIGN KEY (lockTypeId)
          |    REFERENCES LockType (lockTypeId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_Lock_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // extraTitle is the only nullable column, so title and description must always be supplied.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Program (
          |  programId TEXT NOT NULL,
          |  title TEXT NOT NULL,
          |  extraTitle TEXT,
          |  description TEXT NOT NULL,
          |  PRIMARY KEY (programId))
          """.trimMargin(), 0)
      // This table gets one seed row at the end of create() and in the version 1 step of
      // migrate().
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS LockType (
          |  lockTypeId INTEGER NOT NULL PRIMARY KEY,
          |  type TEXT NOT NULL)
          """.trimMargin(), 0)
      // Has the same per-content icon shape as CatalogIcon and AdvisoryIcon.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PlayerIcon (
          |  contentId TEXT NOT NULL,
          |  iconId INTEGER NOT NULL,
          |  idx INTEGER NOT NULL CHECK(idx >= 0),
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, iconId, idx),
          |  CONSTRAINT fk_PlayerIcon_Icon
          |    FOREIGN KEY (iconId)
          |    REFERENCES Icon (iconId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_PlayerIcon_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // create() seeds no Quality rows, so these must be inserted before any Content row can
      // reference them.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Quality (
          |  qualityId INTEGER NOT NULL PRIMARY KEY,
          |  quality TEXT NOT NULL)
          """.trimMargin(), 0)
      // imageStatusId is RESTRICT, so a status cannot be removed while any image still carries it.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Image (
          |  imageId TEXT NOT NULL,
          |  ratio REAL NOT NULL,
          |  imageStatusId INTEGER NOT NULL,
          |  PRIMARY KEY (imageId),
          |  CONSTRAINT fk_Image_ImageStatus
          |    FOREIGN KEY (imageStatusId)
          |    REFERENCES ImageStatus (imageStatusId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // imageRoleId is part of the primary key, so one image can fill several roles for the same
      // content. For example, (c1, img1, 1) and (c1, img1, 2) can both exist.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PlayerImage (
          |  contentId TEXT NOT NULL,
          |  imageId TEXT NOT NULL,
          |  imageRoleId INTEGER NOT NULL,
          |  caption TEXT NOT NULL,
          |  PRIMARY KEY (contentId, imageId, imageRoleId),
          |  CONSTRAINT fk_PlayerImage_Image
          |    FOREIGN KEY (imageId)
          |    REFERENCES Image (imageId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_PlayerImage_ImageRole
          |    FOREIGN KEY (imageRoleId)
          |    REFERENCES ImageRole (imageRoleId)
          |    ON DELETE RESTRICT
          |    ON UPDATE CASCADE,
          |  CONSTRAINT fk_PlayerImage_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // A lookup table for image roles. create() inserts no roles, so PlayerImage rows need roles
      // inserted by other code first.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ImageRole (
          |  imageRoleId INTEGER NOT NULL PRIMARY KEY,
          |  role TEXT NOT NULL)
          """.trimMargin(), 0)
      // Stores one timeCode per content and profile. A second plain insert for the same pair fails
      // on the primary key.
      sqlDriver.execute(null, """
          |CREATE TABLE IF NOT EXISTS History (
          |  contentId TEXT NOT NULL,
          |  profileId TEXT NOT NULL,
          |  timeCode INTEGER NOT NULL CHECK(timeCode >= 0),
          |  PRIMARY KEY (contentId, profileId),
          |  CONSTRAINT fk_History_Content
          |    FOREIGN KEY (contentId)
          |    REFERENCES Content (contentId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE)
          """.trimMargin(), 0)
      // Lists each Image that at least one of the three link tables still references, once per
      // image. The view stores nothing, so an image drops out as soon as its last ProgramImage,
      // CatalogImage or PlayerImage row is removed. Each EXISTS stops at the first matching row.
      sqlDriver.execute(null, """
          |CREATE VIEW IF NOT EXISTS ImageReference AS
          |SELECT imageId
          |FROM Image
          |WHERE EXISTS (SELECT 1 FROM ProgramImage WHERE imageId = Image.imageId LIMIT 1)
          |        OR EXISTS (SELECT 1 FROM CatalogImage WHERE imageId = Image.imageId LIMIT 1)
          |        OR EXISTS (SELECT 1 FROM PlayerImage WHERE imageId = Image.imageId LIMIT 1)
          """.trimMargin(), 0)
      // Two icons may share a name as long as their type differs, but the same name and type pair
      // can exist only once.
      sqlDriver.execute(null,
          "CREATE UNIQUE INDEX name_type_UNIQUE ON Icon (name, type)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_CatalogIcon_Icon_idx ON CatalogIcon (iconId)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_CatalogImage_Image_idx ON CatalogImage (imageId)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_Chapter_ChapterType_idx ON Chapter (chapterTypeId)", 0)
      // The ImageStatus seed inserts below depend on this unique index. INSERT OR IGNORE skips a
      // row only when it hits a constraint, and without the index a repeated status would add a
      // duplicate row.
      sqlDriver.execute(null, "CREATE UNIQUE INDEX status_UNIQUE ON ImageStatus (status)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_Drm_DrmType_idx ON Drm (drmTypeId)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_Drm_Content_idx ON Drm (contentId)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_ProgramImage_Image_idx ON ProgramImage (imageId)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_PlayerLock_Lock_idx ON PlayerLock (lockId)", 0)
      // This index enforces one lock per position for each content. For example, (c1, lock 7, idx
      // 0) followed by (c1, lock 8, idx 0) fails here, even though the primary key would allow it.
      sqlDriver.execute(null,
          "CREATE UNIQUE INDEX PlayerLock_contentId_idx_UNIQUE ON PlayerLock (contentId, idx)", 0)
      sqlDriver.execute(null,
          "CREATE UNIQUE INDEX ChapterType_type_UNIQUE ON ChapterType (type)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_AdvisoryIcon_Icon_idx ON AdvisoryIcon (iconId)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_PlayerPersistentIcon_Icon_idx ON PlayerPersistentIcon (iconId)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_Content_Quality_idx ON Content (qualityId)", 0)
      sqlDriver.execute(null, "CREATE INDEX accountId_idx ON Content (accountId)", 0)
      sqlDriver.execute(null, "CREATE INDEX ownerId_idx ON Content (ownerId)", 0)
      sqlDriver.execute(null, "CREATE INDEX profileId_idx ON Content (profileId)", 0)
      // Each downloadId may belong to only one Content row, so inserting a second row with the
      // same downloadId fails.
      sqlDriver.execute(null,
          "CREATE UNIQUE INDEX downloadId_UNIQUE ON Content (downloadId)", 0)
      // The column order lets this index serve lookups by programId alone, by programId with
      // season, or by all three columns.
      sqlDriver.execute(null,
          "CREATE INDEX programId_season_episode_idx ON Content (programId, season, episode)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_ProgramIcon_Icon_idx ON ProgramIcon (iconId)", 0)
      sqlDriver.execute(null, "CREATE UNIQUE INDEX type_UNIQUE ON DrmType (type)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_Lock_LockType_idx ON Lock (lockTypeId)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_Lock_Icon_idx ON Icon (iconId)", 0)
      sqlDriver.execute(null,
          "CREATE UNIQUE INDEX LockType_type_UNIQUE ON LockType (type)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_PlayerIcon_Icon_idx ON PlayerIcon (iconId)", 0)
      sqlDriver.execute(null, "CREATE UNIQUE INDEX quality_UNIQUE ON Quality (quality)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_Image_ImageStatus_idx ON Image (imageStatusId)", 0)
      sqlDriver.execute(null, "CREATE INDEX fk_PlayerImage_Image_idx ON PlayerImage (imageId)", 0)
      sqlDriver.execute(null,
          "CREATE INDEX fk_PlayerImage_ImageRole_idx ON PlayerImage (imageRoleId)", 0)
      sqlDriver.execute(null, "CREATE UNIQUE INDEX role_UNIQUE ON ImageRole (role)", 0)
      // These four inserts run after status_UNIQUE exists, so any repeat is ignored. Their order
      // fixes the ids they get in an empty table.
      sqlDriver.execute(null,
          "INSERT OR IGNORE INTO ImageStatus (status) VALUES ('unavailable')", 0)
      sqlDriver.execute(null,
          "INSERT OR IGNORE INTO ImageStatus (status) VALUES ('downloading')", 0)
      sqlDriver.execute(null,
          "INSERT OR IGNORE INTO ImageStatus (status) VALUES ('available')", 0)
      sqlDriver.execute(null,
          "INSERT OR IGNORE INTO ImageStatus (status) VALUES ('deleting')", 0)
      // This seed matches the LockType row inserted by the version 1 step of migrate(), so new and
      // upgraded databases start with the same lock type.
      sqlDriver.execute(null,
          "INSERT OR IGNORE INTO LockType (type) VALUES ('contentRatingAdvisory')", 0)
    }

    // Applies each schema step that lies between the old and the new version.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // Each step runs when its version lies in the range from oldVersion to newVersion. For
      // example, migrating from 2 to 5 skips this step, then runs the steps for versions 2, 3 and
      // 4. Each step casts the driver itself, so migrate(driver, 5, 5) runs nothing and never
      // casts.
      if (oldVersion <= 1 && newVersion > 1) {
        val sqlDriver = driver as AndroidSqliteDriver
        sqlDriver.execute(null, """
            |CREATE TABLE IF NOT EXISTS LockType (
            |  lockTypeId INTEGER NOT NULL PRIMARY KEY,
            |  type TEXT NOT NULL)
            """.trimMargin(), 0)
        // The unique index is created before the seed insert so that INSERT OR IGNORE can detect a
        // repeated type.
        sqlDriver.execute(null,
            "CREATE UNIQUE INDEX LockType_type_UNIQUE ON LockType (type)", 0)
        sqlDriver.execute(null,
            "INSERT OR IGNORE INTO LockType (type) VALUES ('contentRatingAdvisory')", 0)
        // Lock references LockType, so it is created after LockType, which has just been set up.
        // PlayerLock, which references Lock, follows it.
        sqlDriver.execute(null, """
            |CREATE TABLE IF NOT EXISTS Lock (
            |  lockId INTEGER NOT NULL PRIMARY KEY,
            |  lockTypeId INTEGER NOT NULL,
            |  iconId INTEGER,
            |  iconCaption TEXT,
            |  CONSTRAINT fk_Lock_LockType
            |    FOREIGN KEY (lockTypeId)
            |    REFERENCES LockType (lockTypeId)
            |    ON DELETE RESTRICT
            |    ON UPDATE CASCADE,
            |  CONSTRAINT fk_Lock_Icon
            |    FOREIGN KEY (iconId)
            |    REFERENCES Icon (iconId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE)
            """.trimMargin(), 0)
        sqlDriver.execute(null, "CREATE INDEX fk_Lock_LockType_idx ON Lock (lockTypeId)", 0)
        sqlDriver.execute(null, "CREATE INDEX fk_Lock_Icon_idx ON Icon (iconId)", 0)
        sqlDriver.execute(null, """
            |CREATE TABLE IF NOT EXISTS PlayerLock (
            |  contentId TEXT NOT NULL,
            |  lockId INTEGER NOT NULL,
            |  idx INTEGER NOT NULL CHECK(idx >= 0),
            |  PRIMARY KEY (contentId, lockId, idx),
            |  CONSTRAINT fk_PlayerLock_Lock
            |    FOREIGN KEY (lockId)
            |    REFERENCES Lock (lockId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE,
            |  CONSTRAINT fk_PlayerLock_Content
            |    FOREIGN KEY (contentId)
            |    REFERENCES Content (contentId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE)
            """.trimMargin(), 0)
        // These two indexes match what create() builds for PlayerLock, including the
        // one-lock-per-position rule.
        sqlDriver.execute(null, "CREATE INDEX fk_PlayerLock_Lock_idx ON PlayerLock (lockId)", 0)
        sqlDriver.execute(null,
            "CREATE UNIQUE INDEX PlayerLock_contentId_idx_UNIQUE ON PlayerLock (contentId, idx)", 0)
      }
      // Adds the key and value table that databases at version 2 or lower lack.
      if (oldVersion <= 2 && newVersion > 2) {
        (driver as AndroidSqliteDriver).execute(null, """
            |CREATE TABLE PlayerMetadata (
            |  contentId TEXT NOT NULL,
            |  key TEXT NOT NULL,
            |  value TEXT,
            |  PRIMARY KEY (contentId, key),
            |  CONSTRAINT fk_PlayerMetadata_Content
            |    FOREIGN KEY (contentId)
            |    REFERENCES Content (contentId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE
            |)
            """.trimMargin(), 0)
      }
      // Adds the persistent icon table and its iconId index, matching create().
      if (oldVersion <= 3 && newVersion > 3) {
        val sqlDriver = driver as AndroidSqliteDriver
        sqlDriver.execute(null, """
            |CREATE TABLE IF NOT EXISTS PlayerPersistentIcon (
            |  contentId TEXT NOT NULL,
            |  iconId INTEGER NOT NULL,
            |  idx INTEGER NOT NULL CHECK(idx >= 0),
            |  caption TEXT NOT NULL,
            |  PRIMARY KEY (contentId, iconId, idx),
            |  CONSTRAINT fk_PlayerPersistentIcon_Icon
            |    FOREIGN KEY (iconId)
            |    REFERENCES Icon (iconId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE,
            |  CONSTRAINT fk_PlayerPersistentIcon_Content
            |    FOREIGN KEY (contentId)
            |    REFERENCES Content (contentId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE)
            """.trimMargin(), 0)
        sqlDriver.execute(null,
            "CREATE INDEX fk_PlayerPersistentIcon_Icon_idx ON PlayerPersistentIcon (iconId)", 0)
      }
      // SQLite applies the constant default to existing rows, so every Content row already stored
      // reads pictureInPicture as 1 after this step.
      if (oldVersion <= 4 && newVersion > 4) {
        (driver as AndroidSqliteDriver).execute(null,
            "ALTER TABLE Content ADD COLUMN pictureInPicture INTEGER DEFAULT 1", 0)
      }
    }
  }
}
