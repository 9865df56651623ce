-- The back end's own database. Sequence names are quoted: unquoted they would
-- fold to the tables' names.
CREATE SEQUENCE IF NOT EXISTS "PSCRDATAGROUP";
CREATE SEQUENCE IF NOT EXISTS "PSCRDATAEL";

CREATE TABLE IF NOT EXISTS pscrDataGroup (
	gid		integer PRIMARY KEY,
	groupname	varchar(255)
);

CREATE TABLE IF NOT EXISTS pscrDataEl (
	gid		integer,
	eid		integer,
	utype		integer,
	mname		varchar(255),
	mval		text,
	PRIMARY KEY ( gid, eid )
);
